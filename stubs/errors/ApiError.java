// Stands for the chat SDK's error body: the "meta" block of a failed answer (the SDK is not served
// by any registry here).
package errors;

import api.ResponseMeta;

public class ApiError extends ResponseMeta {
}
