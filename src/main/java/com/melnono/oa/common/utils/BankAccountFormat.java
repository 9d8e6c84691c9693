/*
 * Splits a card number into groups of four characters separated by single spaces, with no trailing
 * space.
 */
package com.melnono.oa.common.utils;

/**
 * 银行卡号格式化器<br/>
 */
public class BankAccountFormat {

    public static String format(String orgin) {

        try {
            // Inputs of four characters or fewer are returned unchanged.
            if (orgin.length() <= 4) {
                return orgin;
            }

            // One space goes after each full group except the last. Length 13 gives 13/4 = 3
            // spaces ("6222 0212 3456 7"), and length 16 gives 16/4-1 = 3, so no space follows the
            // final group.
            int spaceCount = (orgin.length() % 4 > 0 ? ( orgin.length() / 4) : (orgin.length() / 4 - 1));
            if(spaceCount <= 0){
                return null;
            }

            StringBuilder stringBuilder = new StringBuilder();
            for(int i= 0; i < orgin.length(); i++) {
                stringBuilder.append(orgin.charAt(i));
                if(spaceCount > 0 &&  ( i + 1) % 4 ==0){
                    stringBuilder.append(" ");
                    spaceCount --;
                }

            }
            return stringBuilder.toString();
        } catch (Exception e) {
            // A null input throws inside the try and ends here, returning null.
            return null;
        }
    }
}
