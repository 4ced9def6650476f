/*
 * Checks that ThreadPerTaskExecutor runs every task on a thread of its own: two latches hold both
 * tasks running at once, and the set of threads they ran on is counted.
 */
package nl.valvira.mupdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadPerTaskExecutorTest {

  @Test
  public void runsEachTaskOnANewThreadOfItsOwn() throws InterruptedException {
    Set<Thread> threads = ConcurrentHashMap.newKeySet();
    CountDownLatch bothRunning = new CountDownLatch(2);
    CountDownLatch release = new CountDownLatch(1);
    Runnable task = () -> {
      threads.add(Thread.currentThread());
      bothRunning.countDown();
      try {
        // Keeps each task alive until release, so both threads exist together; the five-second
        // limit ends a stuck run.
        release.await(5, TimeUnit.SECONDS);
      } catch (InterruptedException ignored) {
      }
    };
    ThreadPerTaskExecutor executor = new ThreadPerTaskExecutor();
    executor.execute(task);
    executor.execute(task);
    // Both tasks run at once, which a single worker could not do.
    assertTrue(bothRunning.await(5, TimeUnit.SECONDS));
    release.countDown();
    assertEquals(2, threads.size());
    // Neither task ran inline on the test thread.
    assertFalse(threads.contains(Thread.currentThread()));
  }
}
