/*
 * Drives ComponentApplication and RoleApplication and then checks the component, role and
 * role_component rows directly through JdbcTemplate. Each helper fills a command, calls the
 * application, and reads MAX(id) back as the new row's id. That works only because no other insert
 * lands between the call and the query inside the test's transaction. The component tests cover
 * top-level versus child creation, edits that keep the stored parent, and deletes that cascade
 * from a top-level component. The role tests cover edits and the replacing of a role's component
 * links.
 */
package com.brivitra.user.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brivitra.domain.identityaccess.exception.ComponentNoExitException;
import com.brivitra.domain.identityaccess.exception.RoleNoExitException;
import com.brivitra.user.application.command.AllotRoleCommand;
import com.brivitra.user.application.command.CreateComponentCommand;
import com.brivitra.user.application.command.CreateRoleCommand;
import com.brivitra.user.application.command.CreateSubComponentCommand;
import com.brivitra.user.application.command.EditComponentCommand;
import com.brivitra.user.application.command.EditRoleCommand;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ComponentAndRoleApplicationTest extends ApplicationTestSupport {

    @Autowired
    private ComponentApplication componentApplication;
    @Autowired
    private RoleApplication roleApplication;

    /**
     * Sets neither a parent nor a type, so the test below can check the values the application
     * fills in itself: parent_id 0 and type menu.
     */
    private Long createComponent(String name) {
        CreateComponentCommand command = new CreateComponentCommand();
        command.setName(name);
        command.setCode("c-" + name);
        command.setState(1);
        command.setMenuSort(3);
        componentApplication.createComponent(command);
        return lastId("component");
    }

    /**
     * A child component gets the parentId and type the caller chooses, and its id is again read
     * back as the highest component id.
     */
    private Long createSubComponent(Long parentId, String type) {
        CreateSubComponentCommand command = new CreateSubComponentCommand();
        command.setName("sub");
        command.setParentId(parentId);
        command.setType(type);
        componentApplication.createSubComponent(command);
        return lastId("component");
    }

    /**
     * The code is derived from the name, so admin gives r-admin, which createAndEditRole asserts.
     */
    private Long createRole(String name) {
        CreateRoleCommand command = new CreateRoleCommand();
        command.setName(name);
        command.setCode("r-" + name);
        roleApplication.createRole(command);
        return lastId("role");
    }

    /**
     * The varargs ids become the command's componentArray; callers also pass no ids or a null
     * array to check that links are cleared.
     */
    private void allot(Long roleId, Long... componentIds) {
        AllotRoleCommand command = new AllotRoleCommand();
        command.setRoleId(roleId);
        command.setComponentArray(componentIds);
        roleApplication.allotRoleComponent(command);
    }

    /**
     * Counts role_component links whose named column, component_id or role_id, equals id; the
     * column name is pasted into the SQL, so callers pass only those fixed names.
     */
    private long links(String where, Object id) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM role_component WHERE " + where + " = ?", Long.class, id);
    }

    @Test
    void createComponentAndSubComponent() {
        Long top = createComponent("top");
        // A top component stores parent_id 0 and type menu even though neither was set, while
        // state 1 and menu_sort 3 are kept as given.
        assertThat(jdbc.queryForMap("SELECT name, code, state, menu_sort, parent_id, type FROM component WHERE id = ?", top))
                .containsEntry("name", "top").containsEntry("code", "c-top").containsEntry("state", 1)
                .containsEntry("menu_sort", 3).containsEntry("parent_id", 0L).containsEntry("type", "menu");
        Long sub = createSubComponent(top, "button");
        // The child's parent_id points at the top component, and its type is the button passed in.
        assertThat(column("component", "parent_id", sub)).isEqualTo(top);
        assertThat(column("component", "type", sub)).isEqualTo("button");
    }

    @Test
    void editComponentKeepsStoredParent() {
        Long top = createComponent("top");
        Long sub = createSubComponent(top, "button");
        // The edit command sets no parentId, yet parent_id stays top; code was never set on the
        // child, so it is still null.
        EditComponentCommand command = new EditComponentCommand();
        command.setId(sub);
        command.setName("renamed");
        command.setShowName("shown");
        command.setType("menu");
        componentApplication.editComponent(command);
        assertThat(jdbc.queryForMap("SELECT name, show_name, type, parent_id, code FROM component WHERE id = ?", sub))
                .containsEntry("name", "renamed").containsEntry("show_name", "shown").containsEntry("type", "menu")
                .containsEntry("parent_id", top).containsEntry("code", null);
        // An id with no row, here -1, must raise ComponentNoExitException rather than update
        // nothing.
        command.setId(-1L);
        assertThrows(ComponentNoExitException.class, () -> componentApplication.editComponent(command));
    }

    @Test
    void deleteComponentRemovesLinksAndChildrenOfTopLevelOnly() {
        Long top = createComponent("top");
        Long sub = createSubComponent(top, "button");
        Long otherSub = createSubComponent(top, "button");
        Long role = createRole("admin");
        // Links the role to all three components so that each delete shows up in role_component.
        allot(role, top, sub, otherSub);

        // Deleting a child drops only that child's role links and leaves its parent in place.
        componentApplication.deleteComponent(otherSub);
        assertThat(links("component_id", otherSub)).isZero();
        // column() puts COUNT(*) in the select list, so this counts the rows with top's id; 1
        // means the parent survived its child's deletion.
        assertThat(column("component", "COUNT(*)", top)).isEqualTo(1L);

        // Deleting the top-level component also removes its remaining child sub and every link of
        // the role, as the next two assertions expect.
        componentApplication.deleteComponent(top);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM component WHERE id IN (?, ?)", Long.class, top, sub)).isZero();
        assertThat(links("role_id", role)).isZero();

        // Deleting an id that is already gone, or null, raises ComponentNoExitException.
        assertThrows(ComponentNoExitException.class, () -> componentApplication.deleteComponent(top));
        assertThrows(ComponentNoExitException.class, () -> componentApplication.deleteComponent(null));
    }

    @Test
    void createAndEditRole() {
        Long role = createRole("admin");
        assertThat(column("role", "code", role)).isEqualTo("r-admin");
        // The name and code setters come from CreateRoleCommand, and both values overwrite the
        // stored row.
        EditRoleCommand command = new EditRoleCommand();
        command.setId(role);
        command.setName("clerk");
        command.setCode("r-clerk");
        roleApplication.editRole(command);
        assertThat(jdbc.queryForMap("SELECT name, code FROM role WHERE id = ?", role))
                .containsEntry("name", "clerk").containsEntry("code", "r-clerk");
        // An edit of a role id with no row raises RoleNoExitException.
        command.setId(-1L);
        assertThrows(RoleNoExitException.class, () -> roleApplication.editRole(command));
    }

    @Test
    void allotRoleComponentReplacesLinks() {
        Long role = createRole("admin");
        Long first = createComponent("first");
        Long second = createComponent("second");
        // Each allot replaces the role's whole link set, so after the second call only second
        // remains, not first plus second.
        allot(role, first);
        allot(role, second);
        assertThat(jdbc.queryForList("SELECT component_id FROM role_component WHERE role_id = ?", Long.class, role))
                .containsExactly(second);
        // An empty array and a null array both leave the role with zero links.
        allot(role);
        assertThat(links("role_id", role)).isZero();
        allot(role, (Long[]) null);
        assertThat(links("role_id", role)).isZero();
        // A null role id and an unknown role id are both rejected with RoleNoExitException.
        assertThrows(RoleNoExitException.class, () -> allot(null, first));
        assertThrows(RoleNoExitException.class, () -> allot(-1L, first));
    }
}
