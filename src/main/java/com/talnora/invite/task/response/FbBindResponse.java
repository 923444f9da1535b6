/*
 * Reply to the Facebook bind; it holds only code and message.
 */
package com.talnora.invite.task.response;

public class FbBindResponse extends BaseResponse {
}
