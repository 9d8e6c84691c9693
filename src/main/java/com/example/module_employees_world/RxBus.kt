/*
 * A process-wide event bus: post pushes any object into one shared, serialized publish processor.
 * Each toSubscriber variant filters that stream by class and chooses how a slow subscriber handles
 * backpressure.
 */
package com.example.module_employees_world

import io.reactivex.Flowable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

object RxBus {
  //线程安全
  private var rxBus: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()

  /**
   * 发送事件
   */
  fun post(event: Any){
    // Events posted while nothing is subscribed are dropped, because a publish processor keeps no
    // history.
    if (hasSubscribers()){
      rxBus.onNext(event)
    }
  }

  /**
   * 返回指定类型的带背压的Flowable实例
   */
  fun <T> toSubscriber(eventType: Class<T>): Flowable<T>{
    return rxBus.ofType(eventType).onBackpressureBuffer()
  }

  fun <T> toSubscriberForLatest(eventType: Class<T>): Flowable<T>{
    return rxBus.ofType(eventType).onBackpressureLatest()
  }

  fun <T> toSubscriberForDrop(eventType: Class<T>): Flowable<T>{
    return rxBus.ofType(eventType).onBackpressureDrop()
  }

  /**
   * 判断是否有订阅者
   */
  private fun hasSubscribers(): Boolean{
    return rxBus.hasSubscribers()
  }
}
