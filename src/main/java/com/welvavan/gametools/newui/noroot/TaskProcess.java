package com.welvavan.gametools.newui.noroot;

// 任务执行的阶段
public enum TaskProcess
{
	E_TaskProcess_NULL,
	E_TaskProcess_InstallOrigenal, 		// 安装原始版本 Install original version
	E_TaskProcess_InstallFixed			// 安装已经修改并打包好了的版本 Install fixed version
}
