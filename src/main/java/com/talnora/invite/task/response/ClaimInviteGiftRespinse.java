/*
 * Reply to claiming an invite reward; it holds only code and message.
 */
package com.talnora.invite.task.response;

public class ClaimInviteGiftRespinse extends BaseResponse {
}
