/*
 * Runtime exception whose message is either given directly or looked up from an API status code
 * through getApiExceptionMessage.
 */
package com.prireza.kindergartenteacher.api;

public class ApiException extends RuntimeException {

    public ApiException(int code) {
        this(getApiExceptionMessage(code));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Codes with no case, such as REQUEST_OK or REQUEST_KEY_LEN_ERR, leave the message null; the
     * three account and login codes share one text, as do the key and token codes.
     */
    private static String getApiExceptionMessage(int code) {
        String message = null;
        switch (code) {
            case ApiStatus.REQUEST_KEY_ERR:
                message = "密钥错误";
                break;
            case ApiStatus.REQUEST_TOKEN:
                message = "密钥错误";
                break;
            case ApiStatus.REQUEST_ACCOUNT__LEN_ERR:
                message = "帐号或密码错误，请重新输入";
                break;
            case ApiStatus.REQUEST_PASSWORD_LEN_ERR:
                message = "帐号或密码错误，请重新输入";
                break;
            case ApiStatus.REQUEST_DEFECT:
                message = "传输信息不完整";
                break;
            case ApiStatus.REQUEST_TIME_ERR:
                message = "时间戳错误";
                break;
            case ApiStatus.REQUEST_LOGIN_ERR:
                message = "帐号或密码错误，请重新输入";
                break;

        }
        return message;
    }

}
