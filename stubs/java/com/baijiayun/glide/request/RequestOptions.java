// Stand-in for the Glide copy repackaged in the BaijiaYun SDK (com.baijiayun.glide): hands every call on to
// the real Glide 4 (com.bumptech.glide), members the app calls only.
package com.baijiayun.glide.request;

/** The real Glide's request options, under the repackaged name. */
public class RequestOptions extends com.bumptech.glide.request.RequestOptions {
}
