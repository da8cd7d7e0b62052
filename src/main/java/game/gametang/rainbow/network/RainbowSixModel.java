/*
 * Exposes one shared entry point for the game's backend calls: each method fills in a fixed api
 * name such as "map.list" and forwards its arguments to the matching RainbowSixService request,
 * returning the Retrofit Flowable unchanged. Callers such as the load presenters subscribe to
 * these Flowables and choose the threads themselves; this class adds no scheduling, caching or
 * error handling.
 */
package game.gametang.rainbow.network;

import com.anzogame.support.component.retrofit.ServiceHttpMethods;
import com.anzogame.support.component.retrofit.bean.Result;

import game.gametang.rainbow.beans.CapableOffcialBean;
import game.gametang.rainbow.beans.FilterDataList;
import game.gametang.rainbow.beans.HeroData;
import game.gametang.rainbow.beans.HeroDetailData;
import game.gametang.rainbow.beans.MapInfoData;
import game.gametang.rainbow.beans.MapListData;
import game.gametang.rainbow.beans.SearchBean;
import game.gametang.rainbow.beans.SubMapInfo;
import game.gametang.rainbow.beans.WeaponDetail;

import io.reactivex.Flowable;

import java.util.List;

/**
 * INSTANCE is the only value, so the service built in the constructor is created once, when the
 * enum is first used, and shared by every caller.
 */
public enum RainbowSixModel {
    INSTANCE;

    private RainbowSixModel() {
        rainbowSixService = new ServiceHttpMethods().createRetrofit().create(RainbowSixService.class);
    }

    private RainbowSixService rainbowSixService;

    //搜索 platform=xbox pc player_name=玩家名字
    public Flowable<Result<List<SearchBean>>> search(String platform, String playerName, String offset) {
        // offset is passed through as a string and sent as params[offset] for paging; no default
        // is filled in here.
        return rainbowSixService.search("player.search", platform, playerName, offset);
    }

    //获取个人关注动态列表
    public Flowable<Result<List<SearchBean>>> fetchFollowUserList(String offset) {
        return rainbowSixService.getFollowUserList("player.concernslist", offset);
    }

    public Flowable<Result<CapableOffcialBean>> getCapableInfo(String id){
        return rainbowSixService.getCapableInfo("player.operatordetail",id);
    }

    /**
     * 武器详情
     */
    public Flowable<Result<WeaponDetail>> getWeaponInfo(String weaponId){
        return rainbowSixService.getWeaponInfo("weapon.info",weaponId);
    }

    public Flowable<Result<List<HeroData>>> getHeroList(){
        // Sends the same "player.operatorlist" request as fetchHeroList below.
        return rainbowSixService.getHeroList("player.operatorlist");
    }

    //获取地图列表
    public Flowable<Result<List<MapListData>>> fetchMapList(){
        return rainbowSixService.getMapList("map.list");
    }

    //地图信息
    public Flowable<Result<MapInfoData>> fetchMapInfo(String mapId){
        return rainbowSixService.getMapInfo("map.info",mapId);
    }

    //地图子分类
    public Flowable<Result<SubMapInfo>> fetchSubMapInfo(String subMapId){
        // Uses its own id field, params[sub_map_id], not the params[map_id] field that
        // fetchMapInfo sends.
        return rainbowSixService.getSubMapInfo("map.subinfo",subMapId);
    }

    //获取干员列表
    public Flowable<Result<List<HeroData>>> fetchHeroList(){
        return rainbowSixService.getHeroList("player.operatorlist");
    }


    public Flowable<Result<List<FilterDataList>>> fetchFilterList(){
        return rainbowSixService.getFilterList("player.operatorfilter");
    }

    /**
     * playerName is sent as params[name], not as an id field. platform and playerId go out as
     * params[platform] and params[player_id].
     */
    public Flowable<Result<HeroDetailData>> fetchHeroDetail(String playerName, String platform, String playerId){
        return rainbowSixService.getHeroDetail("player.useroperator", playerName, platform, playerId);
    }
}
