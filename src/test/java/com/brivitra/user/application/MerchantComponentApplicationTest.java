/*
 * Tests MerchantComponentApplication against the merchant_component table: adding top-level and
 * child components, editing one, and deleting single rows or a parent's children. The helpers
 * return MAX(id) after each add, and the assertions read the columns back through JdbcTemplate.
 * Top-level rows get parent_id 0 and type menu from the application, while children keep the
 * parent and type they were given.
 */
package com.brivitra.user.application;

import static org.assertj.core.api.Assertions.assertThat;

import com.brivitra.user.application.command.AddMerchantComponentCommand;
import com.brivitra.user.application.command.AddSonComponentCommand;
import com.brivitra.user.application.command.EditMerchantComponentCommand;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MerchantComponentApplicationTest extends ApplicationTestSupport {

    @Autowired
    private MerchantComponentApplication merchantComponentApplication;

    /**
     * Sets is_index, plat and product_id but no parent or type, which are stored as 0 and menu.
     */
    private Long addTop() {
        AddMerchantComponentCommand command = new AddMerchantComponentCommand();
        command.setName("top");
        command.setIsIndex(1);
        command.setPlat(2);
        command.setProductId(7L);
        merchantComponentApplication.addComponent(command);
        return lastId("merchant_component");
    }

    /**
     * Sets only name, parentId and type; product_id comes back as 0.
     */
    private Long addSon(Long parentId) {
        AddSonComponentCommand command = new AddSonComponentCommand();
        command.setName("son");
        command.setParentId(parentId);
        command.setType("button");
        merchantComponentApplication.addSonComponent(command);
        return lastId("merchant_component");
    }

    @Test
    void addComponentAndSonComponent() {
        Long top = addTop();
        assertThat(jdbc.queryForMap("SELECT parent_id, type, is_index, plat, product_id FROM merchant_component WHERE id = ?", top))
                .containsEntry("parent_id", 0L).containsEntry("type", "menu").containsEntry("is_index", 1)
                .containsEntry("plat", 2).containsEntry("product_id", 7L);
        // create_time is filled in on add without the command setting it.
        assertThat(column("merchant_component", "create_time", top)).isNotNull();
        Long son = addSon(top);
        assertThat(jdbc.queryForMap("SELECT parent_id, type, product_id FROM merchant_component WHERE id = ?", son))
                .containsEntry("parent_id", top).containsEntry("type", "button").containsEntry("product_id", 0L);
    }

    @Test
    void editComponentKeepsParentAndType() {
        Long son = addSon(addTop());
        // Backdates update_time, so the later check proves that the edit refreshed it.
        jdbc.update("UPDATE merchant_component SET update_time = '2020-01-01' WHERE id = ?", son);
        EditMerchantComponentCommand command = new EditMerchantComponentCommand();
        command.setId(son);
        command.setName("renamed");
        command.setIsIndex(0);
        command.setPlat(1);
        command.setProductId(9L);
        // The edit changes name, is_index, plat and product_id. No type is set, and the stored
        // type stays button.
        merchantComponentApplication.editComponent(command);
        assertThat(jdbc.queryForMap("SELECT name, is_index, plat, product_id, type FROM merchant_component WHERE id = ?", son))
                .containsEntry("name", "renamed").containsEntry("is_index", 0).containsEntry("plat", 1)
                .containsEntry("product_id", 9L).containsEntry("type", "button");
        assertThat((Timestamp) column("merchant_component", "update_time", son)).isAfter(Timestamp.valueOf("2021-01-01 00:00:00"));
    }

    @Test
    void deleteComponentAndDeleteSonAll() {
        Long top = addTop();
        Long son = addSon(top);
        Long otherTop = addTop();
        Long otherSon = addSon(otherTop);
        // deleteComponent returns the rows removed: 1 the first time, 0 for an id already gone.
        assertThat(merchantComponentApplication.deleteComponent(son)).isEqualTo(1);
        assertThat(merchantComponentApplication.deleteComponent(son)).isZero();
        // deleteSonAll on otherTop returns 1. Afterward neither otherTop nor otherSon is present,
        // while top remains.
        assertThat(merchantComponentApplication.deleteSonAll(otherTop)).isEqualTo(1);
        assertThat(jdbc.queryForList("SELECT id FROM merchant_component WHERE id IN (?, ?, ?)", Long.class, top, otherTop, otherSon))
                .containsExactly(top);
    }
}
