/*
 * Sends the two requests used to reset a password: getValiSms sends a phone number with type "3",
 * and onRetrievePassword sends the phone with the entered valiSms value and "1". Both compute the
 * same kind of timestamp-based uppercase MD5 value at call time. Both use a ProgressSubscriber
 * whose next sends REQUEST_OK to onSuccess and any other reason to onFail with the response.
 */
package com.prireza.kindergartenteacher.model;

import android.content.Context;

import com.prireza.kindergartenteacher.api.Api;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseModel;
import com.prireza.kindergartenteacher.base.ProgressSubscriber;
import com.prireza.kindergartenteacher.helper.EncryptionHelper;
import com.prireza.kindergartenteacher.helper.TimeHelper;

public class ResetModel extends BaseModel<BaseData> {

    public ResetModel(Context activity) {
        super(activity);
    }

    public void getValiSms(String phone) {
        // The hash comes from the Unix timestamp at the moment of this call, so each request
        // carries a fresh value.
        Api.baseRequestAction(Api.getInstance().GetValiSms(EncryptionHelper.getMd5(TimeHelper.getUnixTimestamp() + "ABC123456").toUpperCase(), phone, "3"), new ProgressSubscriber<BaseData>(getActivity()) {
            @Override
            public void next(BaseData baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
                }
            }
        });
    }

    public void onRetrievePassword(String phone, final String valiSms) {
        // Argument order differs from GetValiSms: phone comes first here, then the hash, then
        // valiSms and "1".
        Api.baseRequestAction(Api.getInstance().RetrievePassword(phone, EncryptionHelper.getMd5(TimeHelper.getUnixTimestamp() + "ABC123456").toUpperCase(), valiSms, "1"), new ProgressSubscriber<BaseData>(getActivity()) {
            @Override
            public void next(BaseData baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
                }
            }
        });
    }
}
