package jp.selrezo.teikokulite;

public class BattleCalc {

	/**
	 * Appends one speech line for the unit id to gameView.message. Ids without a case leave the
	 * message unchanged.
	 */
	public static void appendMessage(GameView gameView, int id, String name, String other) {
		switch(id) {
			case 20:
				gameView.message += (name + "「お金落ちてないかな…」\n"); 
				break;
			case 11:
				gameView.message += (name + "「攻撃は苦手なんだ…」\n"); 
				break;
			case 72:
				gameView.message += (name + "「逃げようかなー」\n"); 
				break;
			case 30:
				gameView.message += (name + "「神の裁きを受けよ！」\n"); 
				break;
			case 70:
				// These lines carry no speaker name. A randomInt result outside 0–6 appends
				// nothing.
				switch(gameView.randomInt(7)) {
				case 0:
					gameView.message += "「さらにできるようになったな！」\n";
					break;
				case 1:
					gameView.message += "「チャンスは最大限に生かす！」\n";
					break;
				case 2:
					gameView.message += "「貴様を野放しにはできんのだ！」\n";
					break;
				case 3:
					gameView.message += "「見せてもらおうか！」\n";
					break;
				case 4:
					gameView.message += "「させるかっ！」\n";
					break;
				case 5:
					gameView.message += "「冗談ではない！」\n";
					break;
				case 6:
					gameView.message += "「まだだ、まだ終わらんよ！」\n";
					break;
				}
				break;
			case 75:
				gameView.message += (name + "「クエッ、クエッ！」\n"); 
				break;
			case 76:
				gameView.message += (name + "「クマー！！」\n"); 
				break;
			case 65:
				gameView.message += (name + "「オーホホホホ！」\n"); 
				break;
			case 67:
				gameView.message += (name + "「うがーっ！がーっ！」\n"); 
				break;
			case 69:
				gameView.message += (name + "「戦場は地獄だぜー！」\n"); 
				break;
			// Last case, so no break is needed after the inner switch.
			case 28:
				switch(gameView.randomInt(3)) {
				case 0:
					// The embedded newline splits this speech over two lines.
					gameView.message += (name + "「" + name + "様のパンチを\nおみまいするですの！」\n"); 
					break;
				case 1:
					gameView.message += (name + "「物理攻撃も任せてなの！」\n"); 
					break;
				case 2:
					gameView.message += (name + "「まほうをつかうな、ですの」\n"); 
					break;
				}
			
		}
	}
}
