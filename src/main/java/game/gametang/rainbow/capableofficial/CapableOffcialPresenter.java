/*
 * Builds the data for one operator's detail screen. getFlowable fetches the bean for the id given
 * at construction, and handlerList flattens it into a mixed list of section-title strings, each
 * followed by its items, which is the same List<Object> type the detail view takes in showList.
 */
package game.gametang.rainbow.capableofficial;

import com.anzogame.support.component.retrofit.bean.Result;

import game.gametang.rainbow.beans.CapableOffcialBean;
import game.gametang.rainbow.network.RainbowSixModel;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadContract;
import game.gametang.rainbow.onlyonceloadpresenter.OnlyOnceLoadPresenterImpl;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class CapableOffcialPresenter extends OnlyOnceLoadPresenterImpl<List<Object>,CapableOffcialBean> {

    private String id;

    CapableOffcialPresenter(RainbowSixModel rainbowSixModel, OnlyOnceLoadContract.OnlyOnceLoadView<List<Object>, CapableOffcialBean> view, String id) {
        super(rainbowSixModel, view);
        this.id = id;
    }

    @Override
    protected Flowable<Result<CapableOffcialBean>> getFlowable() {
        return rainbowSixModel.getCapableInfo(id);
    }

    @Override
    protected List<Object> handlerList(CapableOffcialBean capableOffcialBean) {
        List<Object> list = new ArrayList<>();
        list.add("特殊技能");
        list.add(capableOffcialBean.getSkill());
        if (capableOffcialBean.getMainWeapon().size()>0){
            list.add("主武器");
            list.addAll(capableOffcialBean.getMainWeapon());
        }

        if (capableOffcialBean.getSubWeapon().size()>0){
            list.add("副武器");
            list.addAll(capableOffcialBean.getSubWeapon());
        }

        if (capableOffcialBean.getTool().size()>0){
            list.add("工具");
            list.addAll(capableOffcialBean.getTool());
        }
        return list;
    }
}
