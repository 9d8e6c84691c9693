// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

/** Marks a message item provider: the content class it shows and how its rows are laid out. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** Show the sender's portrait beside the item. */
    boolean showPortrait() default true;

    /** Centre the item, as for notices. */
    boolean centerInHorizontal() default false;

    /** Show the read state under the user's own messages. */
    boolean showReadState() default false;

    /** Show the sending state (progress, failure) beside the user's own messages. */
    boolean showProgress() default true;

    /** Put the sender's name before the summary in the conversation list. */
    boolean showSummaryWithName() default true;
}
