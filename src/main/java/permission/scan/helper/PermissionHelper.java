package permission.scan.helper;

import permission.request.core.PermissionRequester;

/** The RAM-permission dialog's name for {@link PermissionRequester}. */
public class PermissionHelper extends PermissionRequester {
}
