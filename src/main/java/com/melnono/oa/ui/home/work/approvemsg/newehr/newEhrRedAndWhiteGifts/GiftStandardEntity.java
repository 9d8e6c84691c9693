/*
 * Serializable holder for three gift standard texts: age, marry and funeral.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts;

import java.io.Serializable;

public class GiftStandardEntity implements Serializable {
    public String age;

    public String marry;

    public String funeral;
}
