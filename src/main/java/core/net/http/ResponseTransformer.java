/*
 * Adds nothing to ResponseMapper and unwraps responses exactly as its parent does.
 */
package core.net.http;

import core.net.ResponseMapper;

public class ResponseTransformer<T> extends ResponseMapper<T> {
}
