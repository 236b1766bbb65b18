/*
 * Builds one RemoteViews for all the given widget ids. It shows the current station's name, plus
 * play and stop buttons whose pending intents start the app's live streaming service with that
 * command. updateAll makes every widget provider in the package redraw by sending each one its own
 * update broadcast.
 */
package com.renvolia.apptemplate.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.renvolia.framework.player.StreamingService
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore

/**
 * The 4x2 home-screen widget: the current station's name, with play and stop for the live
 * service.
 */
open class ATWidgetProvider4x2 : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val views = RemoteViews(context.packageName, R.layout.widget_player).apply {
            // With no current station the title is set to null.
            setTextViewText(R.id.txtVwTitle, TemplateAppCore.currentStation?.name)
            setOnClickPendingIntent(R.id.btnPlay, command(context, "PLAY", 0))
            setOnClickPendingIntent(R.id.btnStop, command(context, "STOP", 1))
        }
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    private fun command(context: Context, name: String, requestCode: Int) = PendingIntent.getService(
        context, requestCode, StreamingService.command(context, name), PendingIntent.FLAG_IMMUTABLE
    )

    companion object {
        /** Has each of the app's widgets (its manifest's widget providers) show the current station again. */
        fun updateAll(context: Context) {
            val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
            // Queries the package's receivers for the update action, so every provider the
            // manifest registers for it is reached.
            context.packageManager.queryBroadcastReceivers(update, 0).forEach {
                val provider = ComponentName(context, it.activityInfo.name)
                // Each broadcast goes to one provider with only that provider's widget ids, so its
                // onUpdate redraws just the widgets it owns.
                context.sendBroadcast(Intent(update).setComponent(provider).putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(provider)))
            }
        }
    }
}
