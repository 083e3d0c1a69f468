/*
 * Empty subclass of Game that inherits its shared static state and no-op scene hooks.
 */
package jp.beltalio.Busi;

public class AnmDt extends Game	//	アニメーションデータ
{

}
