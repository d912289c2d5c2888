/*
 * An empty Serializable type whose only member fixes serialVersionUID at 1.
 */
package com.prireza.kindergartenteacher.activity.babyDynamic.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{
    private static final long serialVersionUID = 1L;
}
