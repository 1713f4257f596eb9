/*
 * Holds the camera's flash, focus and facing settings as BehaviorSubjects, so a subscriber gets
 * the latest value at once; defaultValues seeds all three, and each setter steps its value from
 * the current one.
 */
package com.belvarex.crm.camera.viewmodel

import rx.subjects.BehaviorSubject

class CameraViewModel {

  val flash: BehaviorSubject<Int> = BehaviorSubject.create()
  val focus: BehaviorSubject<Int> = BehaviorSubject.create()
  val facing: BehaviorSubject<Int> = BehaviorSubject.create()

  fun defaultValues() {
    flash.onNext(2)
    focus.onNext(1)
    facing.onNext(0)
  }

  // Toggles facing between 0 and 1
  fun setFacing() {
    val previousCameraFacing = facing.value
    // A facing with no value yet, or any value besides 0, becomes 0, so facing settles at 0 or 1.
    if (previousCameraFacing == null || previousCameraFacing != 0) {
      facing.onNext(0)
    } else {
      facing.onNext(1)
    }
  }

  // Cycles flash 2 -> 1 -> 0 -> 2
  fun setFlash() {
    val previousFlash = flash.value
    if (previousFlash == 2) {
      flash.onNext(1)
    } else if (previousFlash == 1) {
      flash.onNext(0)
    } else {
      flash.onNext(2)
    }
  }

}
