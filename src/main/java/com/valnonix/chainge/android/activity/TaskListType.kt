/*
 * A BaseCallback fixed to the result type List<TaskVo>, adding no members of its own.
 */
package com.valnonix.chainge.android.activity

import base.BaseCallback
import com.valnonix.chainge.android.entity.TaskVo

internal class TaskListType internal constructor() : BaseCallback<List<TaskVo>>()
