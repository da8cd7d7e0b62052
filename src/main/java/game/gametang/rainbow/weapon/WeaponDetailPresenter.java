/*
 * Supplies the weapon-detail screen's request and turns the fetched WeaponDetail into the rows its
 * list shows.
 */
package game.gametang.rainbow.weapon;

import com.anzogame.support.component.retrofit.bean.Result;

import game.gametang.rainbow.beans.WeaponDetail;
import game.gametang.rainbow.beans.WeaponEffect;
import game.gametang.rainbow.network.RainbowSixModel;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadContract;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadPresenterImpl;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class WeaponDetailPresenter extends OnlyOnceLoadPresenterImpl<List<Object>, WeaponDetail> {
    private String id;

    /**
     * Package-private; the id is kept for getFlowable, which runs on each fetch, including retry.
     */
    WeaponDetailPresenter(RainbowSixModel rainbowSixModel, OnlyOnceLoadContract.OnlyOnceLoadView<List<Object>, WeaponDetail> view,String id) {
        super(rainbowSixModel, view);
        this.id = id;
    }

    @Override
    protected List<Object> handlerList(WeaponDetail weaponDetail) {
        // Builds the rows in display order: a heading string, then one WeaponEffect copied from
        // the detail's five stats, then, only if attachments exist, a second heading followed by
        // every attachment. For example, three attachments give six rows and none give two.
        // getAttachments must not return null, since size() is called on it directly.
        List<Object> list = new ArrayList<>();
        list.add("武器效果");
        WeaponEffect weaponEffect = new WeaponEffect();
        weaponEffect.setDamageExtended(weaponDetail.getDamageExtended());
        weaponEffect.setDamageStandard(weaponDetail.getDamageStandard());
        weaponEffect.setDamageSuppressed(weaponDetail.getDamageSuppressed());
        weaponEffect.setFiringRate(weaponDetail.getFiringRate());
        weaponEffect.setMagazineSize(weaponDetail.getMagazineSize());
        list.add(weaponEffect);
        if (weaponDetail.getAttachments().size() > 0) {
            list.add("武器配件");
            list.addAll(weaponDetail.getAttachments());
        }
        return list;
    }

    @Override
    protected Flowable<Result<WeaponDetail>> getFlowable() {
        return rainbowSixModel.getWeaponInfo(id);
    }

}
