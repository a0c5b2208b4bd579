package jp.selrezo.teikokulite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads the game's pictures. All sprites, map tiles and marks stay in GameView.images for the whole
 * game; the one large picture (a portrait, an event picture, the title, a map) is loaded into
 * GameView.buffer on demand by its picture number (iml). Pictures are decoded unscaled, because the
 * drawing code works in bitmap pixels (two pixels to a logical unit).
 */
public class ImageLoader {

	/**
	 * Drawable of each images[] slot: map tiles, sprite sheets, marks and the cursor (63). Slot 55, the maze's
	 * invisible wall, looks like the maze floor. Slot 76 is never drawn; 0 leaves a slot empty.
	 */
	private static final int[] IMAGE_IDS = {
		R.drawable.kusa, R.drawable.yuka, R.drawable.kabe, R.drawable.kabe_mado, R.drawable.counter1, R.drawable.wood, // 0-5
		R.drawable.hatake1, R.drawable.counter2, R.drawable.ryuzetsu, R.drawable.kabe_f, R.drawable.kabe_hata, R.drawable.hana, // 6-11
		R.drawable.hatake2, R.drawable.jyutan, R.drawable.isu, R.drawable.bed, R.drawable.kagu_sofa, R.drawable.furo, // 12-17
		R.drawable.nae, R.drawable.azuki, R.drawable.oomugi, R.drawable.corn, R.drawable.gyokuza, R.drawable.kanban_d, // 18-23
		R.drawable.rouya, R.drawable.fumi, R.drawable.jyuji, R.drawable.house, R.drawable.iwa, R.drawable.star, // 24-29
		R.drawable.slot, R.drawable.kyokai_l, R.drawable.dai, R.drawable.tubo, R.drawable.kaji, R.drawable.kyokai_r, // 30-35
		R.drawable.kagu_kamado, R.drawable.kagu_oven, R.drawable.sekizo, R.drawable.kagu_saboten, R.drawable.kagu_yofuku, R.drawable.torofy, // 36-41
		R.drawable.suitama, R.drawable.zaimoku, R.drawable.counter3, R.drawable.table, R.drawable.table_d1, R.drawable.table_d2, // 42-47
		R.drawable.table_d3, R.drawable.table_ryo, R.drawable.torozou, R.drawable.kinun, R.drawable.kagu_piano, R.drawable.shiawase, // 48-53
		R.drawable.kagu_danro, R.drawable.d_yuka, R.drawable.closet, R.drawable.budou, R.drawable.book, R.drawable.syakkin, // 54-59
		R.drawable.ninjin, R.drawable.mandora, R.drawable.p_syo, R.drawable.cursor, R.drawable.p_hito, R.drawable.p_girl, // 60-65
		R.drawable.p_sensi, R.drawable.p_noum, R.drawable.p_kuro, R.drawable.p_yusya, R.drawable.p_dra, R.drawable.p_ou, // 66-71
		R.drawable.kusa2, R.drawable.p_gai, R.drawable.p_rori, R.drawable.p_mahof, 0, R.drawable.d_yuka, // 72-77
		R.drawable.d_yuka2, R.drawable.d_kabe, R.drawable.kusa_ana, R.drawable.d_ana, R.drawable.takara, R.drawable.shutter, // 78-83
		R.drawable.baby, R.drawable.p_child, R.drawable.tainou, R.drawable.p_devil, R.drawable.p_knight, R.drawable.p_mado, // 84-89
		R.drawable.p_osensi, R.drawable.coin, R.drawable.p_maho, R.drawable.p_soum, R.drawable.p_souf, R.drawable.p_sitenf, // 90-95
		R.drawable.p_usa, R.drawable.p_tora, R.drawable.p_pen, R.drawable.p_killer, R.drawable.p_fubuki, R.drawable.p_sitenc, // 96-101
		R.drawable.p_tank, R.drawable.p_dora, R.drawable.p_childf, R.drawable.p_nobu, R.drawable.p_heitai, R.drawable.fkusa, // 102-107
		R.drawable.fmachi, R.drawable.ftree, R.drawable.fyama, R.drawable.fshiro, R.drawable.foka, R.drawable.p_heishi, // 108-113
		R.drawable.p_osyogun, R.drawable.p_meid, R.drawable.p_ninja, R.drawable.p_hime, R.drawable.p_samu, R.drawable.hiku1, // 114-119
		R.drawable.hiku2, R.drawable.hkage, R.drawable.p_kama, R.drawable.p_kyojyu, R.drawable.p_ouji, R.drawable.p_mad, // 120-125
		R.drawable.p_ruku, R.drawable.p_syogun, R.drawable.gate, R.drawable.p_androm, R.drawable.p_androf, R.drawable.p_ninjaf, // 126-131
		R.drawable.p_hira, R.drawable.p_kra, R.drawable.p_tori, R.drawable.p_geru, R.drawable.p_saqu, R.drawable.p_kuma, // 132-137
		R.drawable.p_tetsu, R.drawable.p_giga, R.drawable.d_kabe2, R.drawable.d_kabe3, R.drawable.p_emmy, R.drawable.p_daijin, // 138-143
		R.drawable.p_majo, R.drawable.uyokeet_d, R.drawable.rabaha_d, R.drawable.p_kisao, R.drawable.yabushi_d, R.drawable.giyoyo_d, // 144-149
		R.drawable.riponia_d, R.drawable.p_hitoj, R.drawable.p_girlj, R.drawable.p_noumj, R.drawable.shineiyu_d, R.drawable.p_maou, // 150-155
		R.drawable.p_ika, R.drawable.p_efleet, R.drawable.p_eva, R.drawable.p_tonberi, R.drawable.ted_d, // 156-160
	};

	/**
	 * Drawable of each picture number: 0-59 people and the monsters with a portrait (GameLogic.getItemImage),
	 * 60 opening, 61-78 and 83 monsters and bosses (monsterBattleImages), 79 title, 80 carpenter map, 81 ending,
	 * 82 map of the countries.
	 */
	private static final int[] PICTURE_IDS = {
		R.drawable.h_hito, R.drawable.h_girl, R.drawable.h_noumin, R.drawable.h_senshi_m, R.drawable.h_yusya_f, R.drawable.h_maho_f, // 0-5
		R.drawable.h_senshi_f, R.drawable.h_syonin, R.drawable.h_maho_m, R.drawable.h_ousama, R.drawable.h_renkin, R.drawable.h_soryo_m, // 6-11
		R.drawable.h_soryo_f, R.drawable.h_child_m, R.drawable.h_child_f, R.drawable.h_heishi, R.drawable.h_kuno, R.drawable.h_meid, // 12-17
		R.drawable.h_meka_f, R.drawable.h_meka_m, R.drawable.h_ninja, R.drawable.h_prince, R.drawable.h_princess, R.drawable.h_samurai, // 18-23
		R.drawable.e_kagaku, R.drawable.e_siten_f_king, R.drawable.e_siten_k_f_king, R.drawable.e_siten_g_king, R.drawable.e_slime_k, R.drawable.hito_oda, // 24-29
		R.drawable.h_onesan, R.drawable.e_siten_h_king, R.drawable.h_daijin, R.drawable.h_girl_j, R.drawable.h_heitai, R.drawable.h_hito_j, // 30-35
		R.drawable.h_kama, R.drawable.h_kyojyu, R.drawable.h_majyo, R.drawable.h_noumin_j, R.drawable.h_syogun_f, R.drawable.h_syogun_m, // 36-41
		R.drawable.h_daison, R.drawable.h_smith, R.drawable.h_pafupafu, R.drawable.e_maou, R.drawable.e_mado, R.drawable.e_fubuki, // 42-47
		R.drawable.e_hone, R.drawable.e_knight, R.drawable.e_damon, R.drawable.e_ankokumaho, R.drawable.e_kyozin, R.drawable.e_killer, // 48-53
		R.drawable.e_robot, R.drawable.e_slime_m, R.drawable.e_hinotori, R.drawable.e_dragon, R.drawable.e_pengin, R.drawable.e_sirokuma, // 54-59
		R.drawable.ev_opening, R.drawable.e_usagi, R.drawable.e_tiger, R.drawable.e_tank, R.drawable.e_taiho, R.drawable.e_hako, // 60-65
		R.drawable.e_slime_f, R.drawable.e_efreet, R.drawable.e_eva, R.drawable.e_ika, R.drawable.e_kisao, R.drawable.e_rabaha, // 66-71
		R.drawable.e_riponia, R.drawable.e_shineiyu, R.drawable.e_ted, R.drawable.e_tonberi, R.drawable.e_yabushi, R.drawable.e_giyoyo, // 72-77
		R.drawable.e_uyokeet, R.drawable.title_gamen, R.drawable.daiku_map, R.drawable.ev_ending, R.drawable.all_map, R.drawable.e_cris, // 78-83
	};

	/**
	 * Top-left (logical units) of the 37x37 face crop inside each picture, drawn on the status screen.
	 * The same centred-near-the-top spot for every portrait.
	 */
	public static int[][] portraitOffsets = new int[PICTURE_IDS.length][];
	static {
		for (int i = 0; i < portraitOffsets.length; i++) {
			portraitOffsets[i] = new int[] { 21, 6 };
		}
	}

	/** Fills view.images[0..160]. */
	static void loadImages(GameView view, Resources res) {
		for (int i = 0; i < IMAGE_IDS.length; i++) {
			if (IMAGE_IDS[i] != 0) {
				view.images[i] = decode(res, IMAGE_IDS[i]);
			}
		}
	}

	/**
	 * Loads picture number iml into g.buffer. There is a single picture slot, so id (always 0) is not used.
	 * An unknown iml leaves buffer null.
	 */
	static void loadImage(GameView g, int iml, int id) {
		if (iml < 0 || iml >= PICTURE_IDS.length) {
			return;
		}
		g.buffer = decode(g.getResources(), PICTURE_IDS[iml]);
	}

	private static Bitmap decode(Resources res, int drawableId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		return BitmapFactory.decodeResource(res, drawableId, opts);
	}
}
