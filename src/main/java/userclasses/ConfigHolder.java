/*
 * Stores nothing; the constructor ignores its host and error code.
 */
package userclasses;

import unnamed.ErrorCode;

final class ConfigHolder {

	ConfigHolder(StorefrontScreen host, ErrorCode error) { }
}
