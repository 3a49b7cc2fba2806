/*
 * Empty FileProvider subclass; every behaviour is inherited from FileProvider unchanged.
 */
package com.obsavik.screen.operator.details;

import androidx.core.content.FileProvider;

public final class StationImageFileProvier extends FileProvider {
}
