/*
 * Extends the AndroidX FileProvider unchanged, giving the app its own provider class.
 */
package com.zalnovex.expertconnect.util;

import androidx.core.content.FileProvider;

public class ExpertConnectFileProvider extends FileProvider {
}
