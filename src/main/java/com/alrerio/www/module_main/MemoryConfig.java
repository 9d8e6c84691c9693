/*
 * Holds a single string constant whose value equals its own name.
 */
package com.alrerio.www.module_main;

public class MemoryConfig {
    public final static String SAVE_NEIXUN_TOKEN_KEY="SAVE_NEIXUN_TOKEN_KEY";

}
