/*
 * Declares the backend calls as Retrofit methods. Each returns a Call whose body is wrapped in
 * BaseResponse, so HttpCallback can check its code. The GET calls send their arguments as query
 * parameters, and the two POST calls send them as form fields, which @FormUrlEncoded requires for
 * @Field. The paths are relative to the base URL.
 */
package com.valrira.functionup.api;

import com.valrira.functionup.baseclass.BaseResponse;
import com.valrira.functionup.bean.ChapterData;
import com.valrira.functionup.bean.PersonalBean;
import com.valrira.functionup.bean.ShopCarAddData;
import com.valrira.functionup.bean.ShopCarCountData;
import com.valrira.functionup.bean.ShopCarDelData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend API; its base URL is the string resource base_url.
 */
public interface ApiService {

    /**
     * The six arguments go out as query parameters named in the annotations, for example
     * version_id for versionId.
     */
    @GET("course/chapter")
    Call<BaseResponse<ChapterData>> getChapterData(@Query("time") int time, @Query("version_id") int versionId,
                                                   @Query("grade_id") int gradeId, @Query("chapter_id") int chapterId,
                                                   @Query("type") int type, @Query("platform") String platform);

    @GET("shopcar/num")
    Call<BaseResponse<ShopCarCountData>> getNumShopCar();

    @FormUrlEncoded
    @POST("shopcar/add")
    Call<BaseResponse<ShopCarAddData>> postAddShopCar(@Field("id") int id, @Field("type") int type);

    /**
     * type is an Integer here, unlike the add call, and Retrofit leaves out a field whose value is
     * null.
     */
    @FormUrlEncoded
    @POST("shopcar/del")
    Call<BaseResponse<ShopCarDelData>> postDelShopCar(@Field("id") int id, @Field("type") Integer type);

    @GET("user/personal")
    Call<BaseResponse<PersonalBean>> getPersonal();
}
