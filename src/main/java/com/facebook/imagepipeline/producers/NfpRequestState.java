/*
 * Holds the state of one network fetch request: the consumer of pooled byte buffers, the producer
 * context, and a long value that starts at zero and is read by f and written by a(long). The c, d
 * and e getters forward to calls on the producer context.
 */
package com.facebook.imagepipeline.producers;

import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.memory.PooledByteBuffer;

public class NfpRequestState
{

  private final Consumer<CloseableReference<PooledByteBuffer>> a;
  private final ProducerContext b;
  private long c;

  public NfpRequestState(
      Consumer<CloseableReference<PooledByteBuffer>> consumer,
      ProducerContext producerContext)
  {
    this.a = consumer;
    this.b = producerContext;
    this.c = 0;
  }

  public Consumer<CloseableReference<PooledByteBuffer>> a()
  {
    return a;
  }

  public ProducerContext b()
  {
    return b;
  }

  public String c()
  {
    return b.b();
  }

  public ProducerListener d()
  {
    return b.c();
  }

  public Uri e()
  {
    return b.a().b();
  }

  public long f() {
    return c;
  }

  public void a(long value) {
    this.c = value;
  }
}
