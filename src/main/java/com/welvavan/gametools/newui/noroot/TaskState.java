package com.welvavan.gametools.newui.noroot;

// 任务执行的最终状态
public enum TaskState
{
	E_TaskState_NULL,
	E_TaskState_Fixing, 		// 正在修复 Fixing the game
	E_TaskState_Reducting		// 还原中 Restoring the game
}
