/*
 * Routes a platform request to one call on IPlatformImpl, chosen by the integer type on the
 * request's bean, and puts that call's result into a response holder. The constructor builds one
 * implementation bound to the Android context and one response holder. Every request call writes
 * into that same holder and returns it. Several type values share one handler. A type value not
 * listed in the switch leaves the holder as it was.
 */
package com.talnora.platform.http.dao;

import android.content.Context;

import com.talnora.platform.http.dao.impl.IPlatformImpl;
import com.talnora.platform.http.request.IPlatRequest;
import com.talnora.platform.http.request.bean.BaseRequestBean;
import com.talnora.platform.http.response.IPlatResponse;

/**
 * Description: 平台请求中心类
 */
public class IPlatformDao implements IPlatformInterface {
    /**
     * Built once per instance from the context given to the constructor; every dispatched call
     * goes through this one object.
     */
    private IPlatformImpl mImpl;
    /**
     * One holder for the life of this instance, reused by every request call; it is protected, so
     * subclasses see the same object that request hands back.
     */
    protected IPlatResponse mResponse;

    public IPlatformDao(Context context) {
        mImpl = new IPlatformImpl(context);
        mResponse = new IPlatResponse();
    }

    /**
     * 根据请求类型分发到对应的接口实现
     */
    @Override
    public IPlatResponse request(IPlatRequest request) {
        // The bean is passed unchanged to whichever implementation method the type selects; a null
        // bean makes the next line throw NullPointerException.
        BaseRequestBean requestBean = request.getRequestBean();
        // The switch key is the bean's integer type. A value with no matching case skips every
        // branch, so the returned holder still holds the bean set by the previous call, or
        // whatever the new IPlatResponse started with.
        switch (request.getRequestBean().getReqType()) {
            /****************************************** 关于首页 ******************************************/
            case 1:
                mResponse.setBaseResponseBean(mImpl.summaryHome(requestBean));
                break;


            /****************************************** 过滤列表首页 ******************************************/
            case 11:
            // Types 11 through 15 fall through to a single list handler, so the handler gets no
            // separate type argument and only the bean it receives can tell them apart.
            case 12:
            case 13:
            case 14:
            case 15:
                mResponse.setBaseResponseBean(mImpl.summaryList(requestBean));
                break;


            /****************************************** 关于游戏、新闻 ******************************************/
            case 2: // 游戏列表
                mResponse.setBaseResponseBean(mImpl.gameList(requestBean));
                break;
            case 4: // 游戏限时活动
                mResponse.setBaseResponseBean(mImpl.limitedActivity(requestBean));
                break;


            // Java matches a switch by value, not by position, so the cases here are grouped by
            // topic rather than in numeric order without changing which branch runs.
            case 21: // 游戏新闻列表
                mResponse.setBaseResponseBean(mImpl.gameNewsList(requestBean));
                break;


            case 22: // 游戏信息
                mResponse.setBaseResponseBean(mImpl.gameDetail(requestBean));
                break;


            /****************************************** 关于礼包 ******************************************/
            case 33: // 礼包列表
                mResponse.setBaseResponseBean(mImpl.giftsList(requestBean));
                break;
            case 35: // 个人中心--自己的礼包
                mResponse.setBaseResponseBean(mImpl.giftSelfList(requestBean));
                break;
            case 34: // 领取礼包
                mResponse.setBaseResponseBean(mImpl.giftKnock(requestBean));
                break;
            case 39: // 礼包激活码状态获取接口
                mResponse.setBaseResponseBean(mImpl.giftSelfStatus(requestBean));
                break;


            /****************************************** 关于活动 ******************************************/
            case 32: // 活动列表
                mResponse.setBaseResponseBean(mImpl.actsList(requestBean));
                break;
            // Types 36, 37 and 38 carry the same label but call three different methods, so the
            // number alone decides which one runs.
            case 36: // 推广链接
                mResponse.setBaseResponseBean(mImpl.actExtension(requestBean));
                break;
            case 37: // 推广链接
                mResponse.setBaseResponseBean(mImpl.actExtensionGift(requestBean));
                break;
            case 38: // 推广链接
                mResponse.setBaseResponseBean(mImpl.actExtensionDownload(requestBean));
                break;


            /****************************************** game悬浮框 ******************************************/
            case 100: // 游戏进入后的悬浮框接口
                mResponse.setBaseResponseBean(mImpl.floatBtn(requestBean));
                break;


            /****************************************** 关于评论 ******************************************/
            case 23: // 评论列表
                mResponse.setBaseResponseBean(mImpl.gameCommendList(requestBean));
                break;
            case 24: // 发表评论
                mResponse.setBaseResponseBean(mImpl.gameCommend(requestBean));
                break;
            case 25: // 评论点赞
                mResponse.setBaseResponseBean(mImpl.gamePraise(requestBean));
                break;


            /****************************************** 关于客服 ******************************************/
            case 7: // 关于客服--一键求助
                mResponse.setBaseResponseBean(mImpl.csAsk(requestBean));
                break;
            case 71: // 一键求助-->获取游戏列表
                mResponse.setBaseResponseBean(mImpl.csAskGainGames(requestBean));
                break;
            case 72: // 一键求助-->获取游戏区服列表
                mResponse.setBaseResponseBean(mImpl.csAskGainServers(requestBean));
                break;
            case 73: // 一键求助-->获取服角色列表
                mResponse.setBaseResponseBean(mImpl.csAskGainRole(requestBean));
                break;
            // Types 74, 75 and 76 fall through to the same question-list call.
            case 74:
            case 75:
            case 76: // 问题分类列表
                mResponse.setBaseResponseBean(mImpl.csQuestionList(requestBean));
                break;
            case 77: // 已回复问题列表
                mResponse.setBaseResponseBean(mImpl.csReplayQuestionList(requestBean));
                break;
            case 78: // 创建问题，提交问题
                mResponse.setBaseResponseBean(mImpl.csCommitQuestion(requestBean));
                break;
            // Type 791 is its own int value, separate from 79 below; with a type of 791 only this
            // branch runs.
            case 791: // 回复详情
                mResponse.setBaseResponseBean(mImpl.csReplyDetails(requestBean));
                break;
            case 79: // 关闭问题
                mResponse.setBaseResponseBean(mImpl.csFinishQuestion(requestBean));
                break;
            case 26: // 关于客服--游戏信息集合
                mResponse.setBaseResponseBean(mImpl.csGameInfos(requestBean));
                break;
            // Type 792 is a distinct value like 791, and its branch is unaffected by the case for
            // 79.
            case 792: // 客服回复状态
                mResponse.setBaseResponseBean(mImpl.csReplyStatus(requestBean));
                break;


            /****************************************** 关于更新 ******************************************/
            case 9: // 版本检测接口
                mResponse.setBaseResponseBean(mImpl.checkVersion(requestBean));
                break;


            /****************************************** 关于平台 ******************************************/
            case 81: // 平台注册
                mResponse.setBaseResponseBean(mImpl.register(requestBean));
                break;
            // Type 793 sits among the account cases but is matched by value alone, like every
            // other case.
            case 793: // 根据用户id获取Fb uid
                mResponse.setBaseResponseBean(mImpl.accountGetUserFBUidsByUid(requestBean));
                break;
            case 82: // 平台忘记密码
                mResponse.setBaseResponseBean(mImpl.forgetPwd(requestBean));
                break;
            case 83: // 重新设置密码
                mResponse.setBaseResponseBean(mImpl.resetPwd(requestBean));
                break;
            case 84: // 绑定手机号码发短信
                mResponse.setBaseResponseBean(mImpl.bindPhoneToSendVCode(requestBean));
                break;
            case 85: // 绑定手机号码
                mResponse.setBaseResponseBean(mImpl.bindPhone(requestBean));
                break;
            case 8: // 登录
                mResponse.setBaseResponseBean(mImpl.login(requestBean));
                break;
            case 5: // 修改用户信息
                mResponse.setBaseResponseBean(mImpl.userUpdateInfo(requestBean));
                break;
            case 51: // 修改用户头像
                mResponse.setBaseResponseBean(mImpl.userUpdateHeader(requestBean));
                break;
            case 86: // 平台更新
                mResponse.setBaseResponseBean(mImpl.update(requestBean));
                break;
        }
        // The same object comes back on every call, so a result kept by one caller has its bean
        // replaced by the next request on this instance.
        return mResponse;
    }
}
