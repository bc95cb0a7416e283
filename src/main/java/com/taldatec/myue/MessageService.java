/*
 * Keeps a table of scheduled text messages keyed by id and shows each as a notification once its
 * due time passes. Start intents carry an "op" extra ("create", "cancel" or "clear") that
 * onStartCommand applies to the table on the main thread. A background MessageThread, started in
 * onCreate, wakes every five seconds, posts every due entry under its key and removes it. The
 * table is shared by both threads, and onDestroy ends the polling by clearing the thread's
 * volatile flag.
 */
package com.taldatec.myue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.lk.myz2.twgp.R;

import java.util.Enumeration;
import java.util.Hashtable;

public class MessageService extends Service
{
	/**
	 * Holds the service itself so the inner thread can use it as the Context for intents and the
	 * PendingIntent.
	 */
	private MessageService mMessageService = null;
	private MessageThread messageThread = null;
	
	private NotificationManager mNotificationManager=null;
	/**
	 * Maps notification id to pending message; written by onStartCommand and read and pruned by
	 * the poll thread.
	 */
	private Hashtable<Integer, MessageInfo> messageInfo = null;
	
	private int messageNotificationID=1000;
	private Notification messageNotification=null;
	private Intent messageIntent=null;
	private PendingIntent messagePendingIntent=null;
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		// Clients that bind get no binder; work arrives through start intents instead.
		return null;
	}

	@Override
	public void onCreate() 
	{
		Log.e("SERVICE", "onCreate");
		
		mMessageService=this;
		mNotificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		
		messageInfo = new Hashtable<Integer, MessageInfo>();
		messageThread=new MessageThread();
		// Set before start so the loop condition already holds on the thread's first check.
		messageThread.isRunning=true;
		messageThread.start();
		
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		if(intent != null)
		{
			Bundle bundle = intent.getExtras();
			String op=bundle.getString("op");
			
			if(op.equals("create"))
			{
				MessageInfo infoSend = new MessageInfo();
				infoSend.content=bundle.getString("content");
				// The "time" extra is a delay in seconds, e.g. 30 gives now + 30000 ms; the 1000L
				// multiplier makes the product long, and a missing extra reads as 0, so the
				// message is due at the next poll.
				infoSend.time=System.currentTimeMillis()+bundle.getInt("time")*1000L;
				// A second create under the same id replaces the earlier pending message.
				messageInfo.put(bundle.getInt("id"), infoSend);
			}
			else if(op.equals("cancel"))
			{
				int id=bundle.getInt("id");
				messageInfo.remove(id);
				// Also removes a notification already shown, because the poll thread posts with
				// the table key as notification id.
				mNotificationManager.cancel(id);
			}
			else if(op.equals("clear"))
			{
				messageInfo.clear();	
				mNotificationManager.cancelAll();
			}
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onStart(Intent intent, int startId) 
	{	
		
	}
	
	@Override
	public void onDestroy() 
	{
		// The thread is not interrupted, so it may finish its current sleep and one more pass
		// before the loop ends.
		messageThread.isRunning = false;
		
		Log.e("SERVICE", "onDestroy");
		super.onDestroy();
	}
	
	private class MessageInfo 
	{
		public String content;
		public long time;
	}
	
	class MessageThread extends Thread 
	{
		/**
		 * Volatile so the write from onDestroy on the main thread is seen by the poll thread.
		 */
		public volatile boolean isRunning = true;

		@Override
		public void run() 
		{
			while(isRunning)
			{
				try
				{
					// Sleeping first means a message fires between zero and about five seconds
					// after its due time.
					Thread.sleep(5000);
					
					long currentTime = System.currentTimeMillis();
					
					Enumeration<Integer> keys=messageInfo.keys();
					
					while( keys.hasMoreElements() )
					{
						Integer key=keys.nextElement();
						MessageInfo info=messageInfo.get(key);
						
						// Post a notification for every message whose time has come
						if(info != null && currentTime>=info.time)
						{
							Notification notification = new Notification(R.drawable.icon, info.content, currentTime);
					
							notification.defaults = Notification.DEFAULT_ALL;
							// Plain assignment leaves only auto-cancel, so tapping the
							// notification dismisses it.
							notification.flags = Notification.FLAG_AUTO_CANCEL;
							
							Intent appIntent = new Intent(mMessageService, MyueActivity.class);
							appIntent.setAction(Intent.ACTION_MAIN);
					        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
							// Request code 0 with FLAG_UPDATE_CURRENT makes every notification
							// share one PendingIntent that opens MyueActivity as a launcher start.
							PendingIntent pendingIntent = PendingIntent.getActivity(mMessageService,0,appIntent,PendingIntent.FLAG_UPDATE_CURRENT);
							
							notification.setLatestEventInfo(mMessageService, info.content, "", pendingIntent);
							if(notification!=null)
							{
							    mNotificationManager.notify(key, notification);
							}
							
							// Removing the entry makes each message fire only once; a message
							// created under the same id meanwhile stays. Hashtable's keys()
							// Enumeration does not throw when entries are removed during iteration.
							messageInfo.remove(key, info);
						}
					}
				}
				catch (InterruptedException e) 
				{
					// An interrupt is only logged; the loop keeps running while isRunning is true.
					e.printStackTrace();
				}
			}
		}
	}
}
