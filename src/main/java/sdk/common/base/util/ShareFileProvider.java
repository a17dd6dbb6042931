package sdk.common.base.util;

import androidx.core.content.FileProvider;

/**
 * The share helper's FileProvider, its own class so that it stands in a host's manifest beside
 * other libraries' FileProviders.
 */
public class ShareFileProvider extends FileProvider {
}
