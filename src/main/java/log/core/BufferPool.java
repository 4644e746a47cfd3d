/*
 * Hands out reusable StringBuilder-backed buffers from a fixed ring of slots, walking the ring
 * with a shared counter. When the slots are busy it falls back to a fresh buffer outside the pool.
 * release clears a buffer and marks it free again.
 */
package log.core;

import java.util.concurrent.atomic.AtomicInteger;

public class BufferPool {

    private LogBuffer[] buffers;

    private AtomicInteger counter = new AtomicInteger(0);

    public BufferPool(int poolSize ) {
        buffers = new  LogBuffer[poolSize];
    }


    /**
     * capacity only sizes a buffer created during this call, and a reused buffer keeps its own
     * builder.
     */
    public LogBuffer acquire( int capacity ) {
        return acquireFrom(0,buffers.length,capacity);
    }

    public void release(LogBuffer buffer ) {
        buffer.reset();
    }

    LogBuffer acquireFrom(int now,int end,int capacity){
        int index = counter.getAndIncrement();
        if(index>1<<16){
            counter.compareAndSet(index,0);
            if(index>(1<<16)*2){
                counter.set(0);
            }
        }

        // The mask works as a modulo for a power-of-two size such as the 8 RecordPools uses, so
        // index 13 gives 13&7 = 5.
        int position = index&(buffers.length-1); 
        LogBuffer logBuffer = buffers[position];
        if(logBuffer ==null){
            logBuffer  = new LogBuffer(capacity);
            buffers[position] = logBuffer ;
            logBuffer.available.set(false);
        }else if(!logBuffer.available.compareAndSet(true,false))
        {//直接复用内存，所以逻辑里要主动调用recycle()
            //从已有的池子中拿
            if(end>0&&now<end){
                return acquireFrom(now+1,end,capacity);
            }else{
                //本池里没有可用的就直接new。
                return new LogBuffer(capacity);
            }
        }
        return logBuffer;
    }
}
