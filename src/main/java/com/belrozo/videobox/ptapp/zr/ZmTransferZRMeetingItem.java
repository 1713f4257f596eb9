/*
 * Hands a ZR meeting, described by the ZmCMeetingInfo given at construction, over to this device
 * in one of three ways: joining it through joinMeetingBySpecialMode, switching it here, or making
 * the ZR leave and closing companion mode. That meeting info supplies the number and password for
 * every path, and mResourceTypeEx, set separately, decides whether doSwitch joins by ID itself or
 * defers to the parent class.
 */
package com.belrozo.videobox.ptapp.zr;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ZmPairRoomActivity;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinById;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmZRMgr;

import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringFormatter;
import us.zoom.proguard.StringConcat;
import us.zoom.proguard.CompanionModeHelper;
import us.zoom.proguard.MessageFormatter2;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.BooleanConcat;
import us.zoom.proguard.TransferMeetingItem;
import us.zoom.proguard.TextBuilder;
import us.zoom.proguard.StringUtil2;
import us.zoom.proguard.MeetingHelperProvider;
import us.zoom.proguard.MeetingMessenger;
import us.zoom.proguard.NumberParser;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * 从ZR切换都会议的项目
 */
public class ZmTransferZRMeetingItem extends TransferMeetingItem {
    private static final String TAG = "ZmTransferZRMeetingItem";
    @NonNull
    private PTAppProtos.ZmCMeetingInfo mMeetingInfo;
    /**
     * Stays -1 until setResourceTypeEx is called; only the value 2 makes doSwitch join by ID
     * itself.
     */
    private int mResourceTypeEx = -1;

    public ZmTransferZRMeetingItem(@NonNull PTAppProtos.ZmCMeetingInfo meetingInfo) {
        mMeetingInfo = meetingInfo;
    }

    /**
     * The password falls back from the item's own value to the stored meeting record and then to
     * the calendar, both searched by the original number, while the join itself uses the current
     * number.
     */
    @Override
    public void doConnectAsCompanionMode(FragmentManager fragmentManager) {
        String psw = mMeetingInfo.getMeetingPsw();
        String meetingNoStr = mMeetingInfo.getMeetingNumber();
        Logger2.e(TAG, StringConcat.concat("doConnectAsCompanionMode => meetingNumber: ", meetingNoStr));
        // A non-empty but non-numeric number makes the Long.parseLong call below throw
        // NumberFormatException.
        if (StringUtil2.isEmpty(meetingNoStr)) {
            return;
        }
        String originMeetingNumber = mMeetingInfo.getOriginalMeetingNumber();
        // For example, original "" and number "98765" give sMeetingNo1 = 98765 for the lookups.
        if (StringUtil2.isEmpty(originMeetingNumber)) {
            originMeetingNumber = mMeetingInfo.getMeetingNumber();
        }
        // 密码为空时，尝试按会议号查找会议数据中的密码
        long nMeetingNo = Long.parseLong(meetingNoStr);
        // A value of -1 (or 0) fails the > 0 checks below, so both password lookups are skipped.
        long sMeetingNo1 = StringUtil2.isEmpty(originMeetingNumber) ? -1 : Long.parseLong(originMeetingNumber);
        if (StringUtil2.isEmpty(psw) && sMeetingNo1 > 0) {
            MeetingHelper meetingHelper = MeetingHelperProvider.getMeetingHelper();
            if (meetingHelper != null) {
                MeetingInfoProtos.MeetingInfoProto meetingInfoProto = meetingHelper.getMeetingItemDataByNumber(sMeetingNo1, 0L, "");
                if (meetingInfoProto != null) {
                    psw = meetingInfoProto.getPassword();
                }
            }
        }
        // 还是获取不到，则尝试从日历中查找
        if (StringUtil2.isEmpty(psw) && sMeetingNo1 > 0) {
            MeetingHelper meetingHelper = MeetingHelperProvider.getMeetingHelper();
            if (meetingHelper != null) {
                // Even an empty result is used, so the join is not held back when no password is
                // found.
                psw = meetingHelper.getCalendarItemPasswordByMeetingNo(sMeetingNo1);
            }
        }
        ZmPTApp.getInstance().getConfApp().joinMeetingBySpecialMode(1, nMeetingNo, "", psw, "", null,
                "");
    }

    /**
     * The value 2 joins by ID from the front activity, using the account user name or, when that
     * is empty, the device user name.
     */
    @Override
    public void doSwitch(FragmentManager fragmentManager) {
        Logger2.e(TAG, TextBuilder.create("doSwitch => mResourceTypeEx: ").append(mResourceTypeEx).toString());
        if (mResourceTypeEx == 2) {
            ZMActivity activity = ZMActivity.getFrontActivity();
            // With no front activity the error is reported, no join starts and the switching flag
            // is left untouched.
            if (activity == null) {
                ErrorReporter.report("doSwitch activity is null");
                return;
            }
            String userName = ZmPTApp.getInstance().getUserApp().getUserName();
            if (StringUtil2.isEmpty(userName)) {
                userName = ZmPTApp.getInstance().getConfApp().getDeviceUserName();
            }
            long meetingNo = NumberParser.parse(mMeetingInfo.getMeetingNumber());
            ZMJoinById zmJoinById = new ZMJoinById(meetingNo,
                    StringUtil2.safeString(mMeetingInfo.getMeetingPsw()), userName);
            int ret = zmJoinById.startConfrence(activity);
            Logger2.e(TAG, MessageFormatter2.concat("doSwitch => ret: ", ret));
            // Only a return of 0 marks the switch from ZR as in progress.
            if (ret == 0) {
                ZmZRMgr.getInstance().setSwitchingMeetingFromZR(true);
            }
        } else {
            super.doSwitch(fragmentManager);
        }
    }

    /**
     * Stops early on a node ID of 0 or a failed notifyZRLeaveMeeting, so this device changes
     * nothing unless the ZR was told to leave.
     */
    @Override
    public void doSwitchToMyDevice(FragmentManager fragmentManager) {
        long nodeId = MeetingMessenger.getInstance().getNodeId();
        Logger2.e(TAG, StringFormatter.concat("doSwitchToMyDevice => nodeId: ", nodeId));
        if (nodeId == 0) {
            return;
        }
        // 通知 ZR 离开会议
        boolean ret = ZmZRMgr.getInstance().notifyZRLeaveMeeting(nodeId);
        Logger2.e(TAG, BooleanConcat.concat("doSwitchToMyDevice => notifyZRLeaveMeeting success= ", ret));
        if (!ret) {
            // 失败的话，则不做任何事情
            return;
        }
        // 通知关闭伴随模式
        MeetingMessenger.getInstance().send(
                IZmMeetingAwareMessage.ACTION_LEAVE_COMPANION_MODE.ordinal(),
                null);
        // The leave message has already been sent, so a missing activity only skips the local
        // companion mode exit.
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            ErrorReporter.report("doSwitchToMyDevice activity is null");
            return;
        }
        // A pair room activity stays as it is, and any other front activity exits companion mode.
        if (!(activity instanceof ZmPairRoomActivity)) {
            CompanionModeHelper.exitCompanionMode((Context) activity, false);
        }
    }

    /**
     * Call this before doSwitch for the value to apply there.
     */
    public void setResourceTypeEx(int resourceTypeEx) {
        mResourceTypeEx = resourceTypeEx;
    }
}
