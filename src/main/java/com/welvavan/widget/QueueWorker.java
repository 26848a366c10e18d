/*
 * Queue thread body: waits one second, then runs the owner's endless task loop; an interrupt
 * during the wait ends the thread.
 */
package com.welvavan.widget;

class QueueWorker implements Runnable
{
	final InstallTaskQueue owner;

	QueueWorker(InstallTaskQueue inOwner)
	{
		this.owner = inOwner;
	}

	@Override
	public void run()
	{
		try
		{
			Thread.sleep(1000);
			this.owner.processTasks();
		}
		catch (InterruptedException e)
		{
		}
	}
}
