/*
 * Declares the Retrofit requests the model sends. Every method is a form-encoded POST to ".",
 * which resolves to the base URL of the Retrofit instance itself. All operations therefore share
 * one endpoint and are told apart only by the "api" field. Arguments go out as bracketed
 * params[...] keys, and each response body is parsed into a Result wrapping the bean named in the
 * return type.
 */
package game.gametang.rainbow.network;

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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Package-private, so only code in this package, the model, can call it; a new request needs a
 * method here and a forwarding method in RainbowSixModel.
 */
interface RainbowSixService {
    //搜索 platform=xbox pc player_name=玩家名字
    @FormUrlEncoded
    @POST(".")
    Flowable<Result<List<SearchBean>>> search(
            @Field("api") String api,
            @Field("params[platform]") String platform,
            @Field("params[player_name]") String playerName,
            @Field("params[offset]") String offset
    );

    //获取个人关注动态列表
    @FormUrlEncoded
    @POST(".")
    Flowable<Result<List<SearchBean>>> getFollowUserList(
            @Field("api") String api,
            @Field("params[offset]") String offset
    );

    /**
     * 干员详情
     */
    @FormUrlEncoded
    @POST(".")
    Flowable<Result<CapableOffcialBean>> getCapableInfo(
            @Field("api") String api,
            @Field("params[id]") String id
    );


    /**
     * 武器详情
     */
    @FormUrlEncoded
    @POST(".")
    Flowable<Result<WeaponDetail>> getWeaponInfo(
            @Field("api") String api,
            @Field("params[weapon_id]") String weaponId
    );

    /**
     * 获取英雄列表
     */
    @FormUrlEncoded
    @POST(".")
    Flowable<Result<List<HeroData>>> getHeroList(
            @Field("api") String api
    );

    /**
     * 获取地图列表
     */
    @FormUrlEncoded
    @POST(".")
    Flowable<Result<List<MapListData>>> getMapList(
            @Field("api") String api
    );

    /**
     * 单独地图信息
     */
    @FormUrlEncoded
    @POST(".")
    Flowable<Result<MapInfoData>> getMapInfo(
            @Field("api") String api,
            @Field("params[map_id]") String mapId
    );

    /**
     * 地图详情
     */
    @FormUrlEncoded
    @POST(".")
    Flowable<Result<SubMapInfo>> getSubMapInfo(
            @Field("api") String api,
            @Field("params[sub_map_id]") String subMapId
    );

    /**
     * 获取干员详情
     */
    @FormUrlEncoded
    @POST(".")
    Flowable<Result<HeroDetailData>> getHeroDetail(
            @Field("api") String api,
            @Field("params[name]") String playerName,
            @Field("params[platform]") String platform,
            @Field("params[player_id]") String playerId
    );

    @FormUrlEncoded
    @POST(".")
    Flowable<Result<List<FilterDataList>>> getFilterList(
            @Field("api") String api
    );
}
