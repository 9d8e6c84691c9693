/*
 * Contract for a live-room view that uses livecore media models: enter and quit a room, report
 * whether it is live, switch audio, and start or stop streaming.
 */
package com.melnono.oa.ui.meeting

import android.content.Context

import com.baijiayun.livecore.models.imodels.IMediaModel

interface ILiveViewBase {
    fun enterRoom(context: Context, code: String, name: String)
    val isLiving: Boolean
    fun setAudio(isAudio: Boolean)
    fun startStreaming(mediaModel: IMediaModel?)
    fun stopStreaming(mediaModel: IMediaModel?)
    fun quitRoom()
}
