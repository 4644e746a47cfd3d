/*
 * Reuses LogRecords from a fixed ring of slots chosen by a shared counter. Slots are filled the
 * first time they are reached. A busy slot makes it try the next counter value, and release resets
 * a record and frees it.
 */
package log.core;

import java.util.concurrent.atomic.AtomicInteger;

class RecordPool {

    private LogRecord[] records;
    private AtomicInteger counter ;

    public RecordPool(int poolSize) {
        // A power-of-two size lets index&(size-1) act as index modulo size; 8 passes and 6 fails.
        Preconditions2.require(((poolSize-1)&poolSize)==0,"The poolSize is not 2^n.");
        counter = new AtomicInteger(0);
        records = new LogRecord[poolSize];
    }

    public LogRecord acquire( ) {
        return acquireFrom(0,records.length);
    }

    public void release(LogRecord record) {
        record.reset();
    }

    LogRecord acquireFrom(int now,int end){
        int index = counter.getAndIncrement();
        if(index>1<<16){
            counter.compareAndSet(index,0);
            // Once the counter passes 1<<17 it is set back to 0, keeping it bounded; because of
            // the mask, this only changes which slot comes next.
            if(index>1<<17){
                counter.set(0);
            }
        }
        int position = index&(records.length-1);
        LogRecord record = records[position];
        if(record ==null){
            record  = new LogRecord();
            records[position] = record ;
            record.available.set(false);
        }else if(!record.available.compareAndSet(true,false))
        {
            //从已有的池子中拿
            if(end>0&&now<end){
                return acquireFrom(now+1,end);
            }else{
                //本池里没有可用的就直接new。
                return new LogRecord();
            }
        }
        return record;
    }
}
