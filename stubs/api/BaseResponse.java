// Stands for the chat SDK's base of the "data" payloads its server answers with (the SDK is not
// served by any registry here).
package api;

public class BaseResponse {
}
