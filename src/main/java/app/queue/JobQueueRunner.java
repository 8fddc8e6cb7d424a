/*
 * Drains a TaskQueue of jobs, handing each one to the EventBus until no job remains or the thread
 * is interrupted; running tells whether the loop is active.
 */
package app.queue;

import app.task.TaskQueue;

import java.util.logging.Level;

public final class JobQueueRunner implements Runnable {
   public volatile boolean running;
   public final EventBus handler;
   public final TaskQueue queue;

   public JobQueueRunner(EventBus handler) {
      this.handler = handler;
      this.queue = new TaskQueue(5);
   }

   @Override
   public final void run() {
      try {
         while(true) {
            Job job = this.queue.take();
            if(job == null) {
               // A null from take is checked again with poll under the runner's lock, so stopping
               // and clearing running happen as one step for code that also locks this runner.
               synchronized(this) {
                  job = this.queue.poll();
                  if(job == null) {
                     this.running = false;
                     break;
                  }
               }
            }

            this.handler.dispatch(job);
         }
      } catch (InterruptedException e) {
         this.handler.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
      } finally {
         this.running = false;
      }

   }
}
