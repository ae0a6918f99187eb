/*
 * Holds deferred events in a doubling array, runs them in insertion order when Fire is called,
 * then empties the queue.
 */
package com.welvavik.products.inigma.Android;

class DelayEventQueue
{
    DelayEvent[] queue = null;
    int count = 0;
    
    void Add(DelayEvent _event)
    {
	if ((queue == null) || (count >= queue.length))
	{
	    EnlargeQueue();
	}
	
	queue[count++] = _event;
    }
    
    void AddOne(DelayEvent _event)
    {
	// Skips the event when it repeats the last queued timer event's pFunc and timer. The new event
	// must be a TimeDelayEvent whenever the last one is.
	if ((queue != null) && (count > 0))
	{
	    DelayEvent eve = queue[count - 1];
	    if (eve instanceof TimeDelayEvent)
	    {
		TimeDelayEvent e = (TimeDelayEvent) eve;
		TimeDelayEvent _ref = (TimeDelayEvent) _event;
		if ((e.pFunc == _ref.pFunc) && (e.timer == _ref.timer)) return;
	    }
	}
	
	Add(_event);
    }
    
    void Fire()
    {
	// count is rechecked on each pass, so events added while firing also run in this pass.
	for (int i = 0; i < count; i++)
	{
	    queue[i].Fire();
	}
	
	count = 0;
    }
    
    void EnlargeQueue()
    {
	int size;
	
	if (queue == null) size = 1;
	else size = queue.length * 2;
	
	DelayEvent[] newqueue = new DelayEvent[size];
	
	if (queue != null)
	{
	    for (int i = 0; i < queue.length; i++)
	    {
		newqueue[i] = queue[i];
	    }
	}
	
	queue = newqueue;
    }
}
