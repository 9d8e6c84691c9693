/*
 * Subclasses the AndroidX FileProvider unchanged, giving the app a provider class of its own to
 * declare.
 */
package com.melnono.oa.manage.provider;

import androidx.core.content.FileProvider;

public class RongCloudFileProvider extends FileProvider {
}
