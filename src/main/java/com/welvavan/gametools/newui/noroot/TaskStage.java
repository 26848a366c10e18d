package com.welvavan.gametools.newui.noroot;

/**
 * 任务执行的过程。
 * */
enum TaskStage
{
	eBegin,
	eUnzipPatch,
	eUnzipApk,
	eDozipApk
}
