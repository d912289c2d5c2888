/*
 * Wraps four content requests in the same pattern: each hands an Api observable and a
 * BaseSubscriber bound to the activity to Api.baseRequestAction. onNext sends a non-null response
 * whose reason is REQUEST_OK to onSuccess, and a null or other response to onFail. Every
 * handleCompleted override runs the base completion first, then calls onFail(null).
 */
package com.prireza.kindergartenteacher.model;

import android.content.Context;

import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseModel;
import com.prireza.kindergartenteacher.base.BasePagesData;
import com.prireza.kindergartenteacher.base.BaseSubscriber;
import com.prireza.kindergartenteacher.bean.BasicDetailsData;
import com.prireza.kindergartenteacher.bean.DetilData;
import com.prireza.kindergartenteacher.bean.RecipesData;

public class LoreModel extends BaseModel<BaseData> {

    public LoreModel(Context activity) {
        super(activity);
    }
    //获取基本信息
    public void getSystemNew(String openId,String tokenId,int num,String newCode){
        // num is an int here; the response wraps a BasePagesData list of BasicDetailsData.
        Api.baseRequestAction(Api.getInstance().getSystemNews(openId,tokenId,num,newCode),new BaseSubscriber<BaseData<BasePagesData<BasicDetailsData>>>(getActivity()){
            @Override
            public void onNext(BaseData<BasePagesData<BasicDetailsData>> basePagesDataBaseData) {
                // The null check sends an empty response to onFail(null) instead of throwing on
                // getReason.
                if(basePagesDataBaseData != null && ApiStatus.REQUEST_OK == basePagesDataBaseData.getReason()){
                    onSuccess(basePagesDataBaseData);
                }else{
                    onFail(basePagesDataBaseData);
                }
            }
            @Override
            public void handleCompleted() {
                // super runs first, so BaseSubscriber's own completion handling happens before
                // listeners get onFail(null).
                super.handleCompleted();
                onFail(null);
            }

        });
    }

    /**
     * 获取配方信息
     * @param openId
     * @param tokenId
     */
    public void  getSchoolRecipes(String openId,String tokenId){

        // Only the session ids are sent; the result is a single RecipesData inside BaseData.
        Api.baseRequestAction(Api.getInstance().getSchoolMenu(openId,tokenId),new BaseSubscriber<BaseData<RecipesData>>(getActivity()){
            @Override
            public void onNext(BaseData<RecipesData> baseDataBaseData) {
                if (baseDataBaseData != null && ApiStatus.REQUEST_OK==baseDataBaseData.getReason()){

                    onSuccess(baseDataBaseData);
                }else{
                    onFail(baseDataBaseData);

                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                onFail(null);
            }
        });
    }
    //获取校园详情
    public void getDetilNew(String openId,String tokenId,String num,String eCode,String newCode){
        // Unlike getSystemNew, num is a String here, and eCode is sent as well; the result is
        // DetilData.
        Api.baseRequestAction(Api.getInstance().getDetilNews(openId,tokenId,num,eCode,newCode),new BaseSubscriber<BaseData<DetilData>>(getActivity()){
            @Override
            public void onNext(BaseData<DetilData> basePagesDataBaseData) {
                if(basePagesDataBaseData != null && ApiStatus.REQUEST_OK == basePagesDataBaseData.getReason()){
                    onSuccess(basePagesDataBaseData);
                }else{
                    onFail(basePagesDataBaseData);
                }
            }
            @Override
            public void handleCompleted() {
                super.handleCompleted();
                onFail(null);
            }
        });
    }
   /**
    * Same arguments and DetilData result as getDetilNew, plus path, which is passed unchanged as
    * the first argument of the Api call.
    */
   public void getShcoolInfoAndTaskCode(String path,String openId,String tokenId,String num,String eCode,String newCode){
       Api.baseRequestAction(Api.getInstance().getShcoolInfoAndTaskCode(path,openId,tokenId,num,eCode,newCode),new BaseSubscriber<BaseData<DetilData>>(getActivity()){
           @Override
           public void onNext(BaseData<DetilData> basePagesDataBaseData) {
               if(basePagesDataBaseData != null && ApiStatus.REQUEST_OK == basePagesDataBaseData.getReason()){
                   onSuccess(basePagesDataBaseData);
               }else{
                   onFail(basePagesDataBaseData);
               }
           }
           @Override
           public void handleCompleted() {
               super.handleCompleted();
               onFail(null);
           }
       });
   }
}
