/*
 * Reply to sending a gift; it holds only code and message.
 */
package com.talnora.invite.task.response;

public class SendGiftResponse extends BaseResponse {
}
