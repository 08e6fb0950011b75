/*
 * Maintains merchant menu components by building MerchantComponent objects from command fields and
 * saving, updating or deleting them through MerchantComponentRepository. Raw isIndex and plat
 * values are mapped to enums through IsIndex.getIndex and Plat.getPlat, and product ids are
 * wrapped in ProductId. Top-level entries are saved with parent id 0 and type "menu", while child
 * entries take their parent id and type from the command. No method here carries @Transactional,
 * so deleteSonAll's two deletes are not joined by an annotation in this class.
 */
package com.brivitra.user.application;

import com.brivitra.domain.identityaccess.exception.ComponentNoExitException;
import com.brivitra.domain.identityaccess.model.MerchantComponent;
import com.brivitra.domain.identityaccess.model.MerchantComponentId;
import com.brivitra.domain.identityaccess.model.MerchantComponentRepository;
import com.brivitra.domain.product.model.ProductId;
import com.brivitra.user.application.command.AddMerchantComponentCommand;
import com.brivitra.user.application.command.AddSonComponentCommand;
import com.brivitra.user.application.command.EditMerchantComponentCommand;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 功能 商户组件应用层
 */
@Service
public class MerchantComponentApplication {

    @Autowired
    private MerchantComponentRepository merchantComponentRepository;

    /**
     * 添加主菜单
     */
    public void addComponent(AddMerchantComponentCommand addCommand){
        // The fixed parent 0L and type "menu" are what set a main menu apart from
        // addSonComponent's entries; the creation and update times are both set to now.
        MerchantComponent merchantComponent = new MerchantComponent(addCommand.getName(),addCommand.getCode(),
                addCommand.getDescription(),addCommand.getUrl(),addCommand.getState(), MerchantComponent.IsIndex.getIndex(addCommand.getIsIndex()),
                addCommand.getMenuSort(), MerchantComponent.Plat.getPlat(addCommand.getPlat()),new ProductId(addCommand.getProductId()),
                0L,new Date(),new Date(),"menu");
        merchantComponentRepository.save(merchantComponent);
    }

    /**
     * 加子菜单组件
     */
    public void addSonComponent(AddSonComponentCommand addCommand){
        MerchantComponent merchantComponent = new MerchantComponent(addCommand.getName(),addCommand.getCode(),
                addCommand.getDescription(),addCommand.getUrl(),addCommand.getState(),MerchantComponent.IsIndex.getIndex(addCommand.getIsIndex()),
                addCommand.getMenuSort(),MerchantComponent.Plat.getPlat(addCommand.getPlat()),
                new ProductId(null == addCommand.getProductId() ? 0L : addCommand.getProductId()),
                addCommand.getParentId(),new Date(),new Date(),addCommand.getType());
        merchantComponentRepository.save(merchantComponent);
    }

    /**
     * 编辑菜单
     */
    public void editComponent(EditMerchantComponentCommand editCommand){
        // The stored record is loaded and changed in place, so the parent, type and timestamps are
        // not among the values passed to updateInfo.
        MerchantComponent merchantComponent = merchantComponentRepository.seletById(new MerchantComponentId(editCommand.getId()));
        if (null == merchantComponent){
            throw new ComponentNoExitException();
        }
        merchantComponent.updateInfo(editCommand.getName(),editCommand.getCode(),editCommand.getDescription(),
                editCommand.getUrl(),editCommand.getState(),MerchantComponent.IsIndex.getIndex(editCommand.getIsIndex()),
                editCommand.getMenuSort(),MerchantComponent.Plat.getPlat(editCommand.getPlat()),new ProductId(editCommand.getProductId()));
        merchantComponentRepository.update(merchantComponent);
    }

    /**
     * 删除菜单
     * @param id
     */
    public int deleteComponent(Long id){
        // Returns whatever count deleteById reports; no existence check is made first.
        return merchantComponentRepository.deleteById(new MerchantComponentId(id));
    }

    /**
     * Removes a component's children and then the component. The children are removed only when
     * the component is found, but deleteById runs in both cases, so the return value is
     * deleteById's count for that id alone.
     */
    public int deleteSonAll(Long id){
        MerchantComponent merchantComponent = merchantComponentRepository.seletById(new MerchantComponentId(id));
        if (merchantComponent != null){
            merchantComponentRepository.deleteSonAll(id);
        }
        return merchantComponentRepository.deleteById(new MerchantComponentId(id));
    }
}
