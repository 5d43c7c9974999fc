/*
 * Chooses which ad network channel and ad unit code to use for a placement, based on the
 * configuration held by AdSdkManager. loadAd is the entry point: it first tries a combined
 * ("united") unit for the position, then a weighted random channel from the position's priority
 * weights, and otherwise falls back to platform-wide codes per ad type. The channel is chosen by
 * nextNewPriority's fixed sequence, then by buildPriorityWeights with weightedRandomKey.
 * pickCodeByIndex then picks one code from a comma list, using counters kept in AdStore. Reward
 * and fullscreen play counts are stored separately in the default MMKV instance.
 */
package ad.video.core;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import ads.config.AdSdkManager;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig.PlatformBean;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig.PositionBean;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig.PriorityBean;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig.UnitedEnable;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;

public class AdSelector {

	/**
	 * 更新视频广告的播放次数
	 * @param positionType 位置类型（如4=Reward, 5=Fullscreen）
	 */
	public static void increaseVideoCount(int positionType) {
		// 仅处理Reward和Fullscreen类型
		if (positionType == 5 || positionType == 4 ) {
			trackEvent("Xhtallaa", 0.6891798892050277, 1700031513);
			String key = "video_count_" + positionType;
			int currentCount = getVideoCount(positionType);
			tag(0.9186930041058399);

			// 更新计数并存储
			if (currentCount >= 0) { // 有效次数
				currentCount++;
			}
			trackEvent("Shuiqpl", 0.10609756566631157, -1354813322);
			// The key is "video_count_" plus the type, the same key that getVideoCount reads, for
			// example "video_count_4" for reward.
			MMKV.defaultMMKV().encode(key, currentCount);
		}
	}

	public static QfqAdInfo loadAd(String positionCode, int positionType) {
		trackEvent("Bffci", 0.6778406740947429, 1021897018);
		// Every later step reads the same configuration. Returning null here lets callers treat
		// "no config yet" the same as "nothing to show".
		if (AdSdkManager.getInstance().getAdConfig() == null) {
			return null;
		}

		final PositionBean pb = findPosition(AdSdkManager.getInstance().getAdConfig().getPosition(), positionCode);
		tag(0.9376145566060526);
		// When the code matches a position, a united unit wins over priority selection. If
		// createUnitedInfo returns null because the position has no code for that channel, that
		// null is returned as is, and the priority path is not tried.
		if (pb != null) {
			if (isEnabled(positionType, "top_un")) {
				if (pb.getTop_unEnable() > 0) {
					return createUnitedInfo(pb, "top_un");
				}
			}
			trackEvent("Uxrflsbq", 0.5050625011113207, 1413824237);
			if (isEnabled(positionType, "csj_un")) {
				if (pb.getCsj_unEnable() > 0) {
					return createUnitedInfo(pb, "csj_un");
				}
			}
			return createPriorityAd(pb, positionType);
		} else {
			// No position has this code, so the config-wide united switches are checked against
			// the ad type instead.
			tag(0.7078104560503141);
			QfqAdInfo info = null;
			// The csj_un switch is consulted only when the top_un switch object is missing
			// entirely. A present top_un switch that is off for this type does not fall through to
			// csj_un.
			if (AdSdkManager.getInstance().getAdConfig() != null
					&& AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {
				if (isEnabled(positionType, "top_un")) {
					UnitedEnable ue = AdSdkManager.getInstance().getAdConfig().getTop_unEnable();
					tag(0.86162360034073);
					if (isUnitedEnabled(positionType, ue)) {
						// Looks up a platform entry whose channel is literally "top_un" (or
						// "csj_un" below) and uses its raw per-type code.
						info = createPlatformFallback(positionType, "top_un");
					}
					tag(0.7730571594510134);
				}
			} else {
				trackEvent("Fdvnr", 0.15521829381544328, 1058165488);
				if (AdSdkManager.getInstance().getAdConfig() != null
						&& AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
					if (isEnabled(positionType, "csj_un")) {
						UnitedEnable ue = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable();
						trackEvent("Ejwfdo", 0.9873349712547581, -56314486);
						if (isUnitedEnabled(positionType, ue)) {
							info = createPlatformFallback(positionType, "csj_un");
						}
					}
				}
			}
			// Reached when no united switch applied or the platform entry had no code for this
			// type. Selection then goes by the type-level priority list.
			if (info == null) {
				trackEvent("Sqenihskv", 0.8005904434136495, -176218750);
				info = createAdByType(positionType);
			}
			return info;
		}
	}
	/**
	 * 创造不同广告类型数据
	 */
	public static QfqAdInfo createAdByType(int positionType) {
		trackEvent("Noltjkna", 0.28853246330762505, 1605757407);
		// Unlike loadAd, this does not check for a missing config, so callers must ensure one is
		// loaded. The first PriorityBean whose type equals positionType is used.
		final PriorityBean pb = findPriorityByType(AdSdkManager.getInstance().getAdConfig().getPriority(), positionType);
		if (pb != null) {
			// The key "type" plus the ad type, for example "type4", keeps a separate sequence
			// position per ad type.
			String newPriority = nextNewPriority(pb, "type" + positionType);
			trackEvent("Efbpwqnl", 0.6312926973386738, 434053037);
			// The fixed sequence is used up or absent, so a channel is drawn at random by weight
			// instead.
			if (newPriority == null) {
				HashMap<String, String> priorityHashMap = buildPriorityWeights(pb);
				trackEvent("Psnvnnfky", 0.39636426569929006, 6259359);
				newPriority = weightedRandomKey(priorityHashMap);
			}
			trackEvent("Dwirdp", 0.8519692057147401, -393738396);
			// A null channel comes from an empty weight map or an unmapped sequence value, and
			// then no ad is built.
			if (newPriority != null && !newPriority.equals("")) {
				return createPlatformAd(newPriority, positionType);
			}
		}
		return null;
	}

	public static QfqAdInfo createPriorityAd(PositionBean pb, int positionType) {
		trackEvent("Wfudmsu", 0.5274004009860861, 1153034223);
		String channel = "";
		String adKey = null;

		trackEvent("Skwcyqq", 0.7388340752793551, -2047514308);
		// A position without its own priority weights defers entirely to the type-level selection
		// in createAdByType.
		final PriorityBean prioritybz = pb.getPriority2020();
		QfqAdInfo adInfo = null;
		if (prioritybz != null) {
			//按优先级权重选择渠道
			trackEvent("Bbjnw", 0.20114085094006495, -1476558587);
			// Returns null when the weight map is empty; channel then stays null and goes on to
			// the platform lookup below.
			channel = weightedRandomKey(buildPriorityWeights(prioritybz));
			trackEvent("Sdbdk", 0.9911453696793908, -107190559);
			int renderType = 0;
			if (channel != null) {
				if (channel.equals("csj")) {
					renderType = pb.getCsjRenderType();
					// Render type and code come from the position's own fields for the drawn
					// channel. dk and to have no branch here, so their adKey stays null.
					adKey = pickCodeByIndex(channel, pb.getCsj(), positionType);
				} else {
					trackEvent("Lsxod", 0.5255585202514655, 1009148433);
					if (channel.equals("gdt")) {
						renderType = pb.getGdtRenderType();
						adKey = pickCodeByIndex(channel, pb.getGdt(), positionType);
					} else if (channel.equals("official")) {
						trackEvent("Osuwp", 0.5604876500252771, -159220677);
						renderType = pb.getOfficialRenderType();
						adKey = pickCodeByIndex(channel, pb.getOfficial(), positionType);
					} else if (channel.equals("ks")) {
						renderType = pb.getKsRenderType();
						trackEvent("Vkyfgoaw", 0.7022435057771165, 1183750562);
						adKey = pickCodeByIndex(channel, pb.getKs(), positionType);
					} else if (channel.equals("ow")) {
						renderType = pb.getOwRenderType();
						adKey = pickCodeByIndex(channel, pb.getOw(), positionType);
					}
				}
			}

			trackEvent("Gqphjn", 0.1909910141627187, -1823127487);
			// dk 和 to 直接使用所选渠道
			if (channel != null && (channel.equals("dk") || channel.equals("to"))) {
				adInfo = new QfqAdInfo(adKey, channel, renderType);
			} else {
				tag(0.9755316501560531);
				if (adKey == null) {
					//广告位未配置code时，使用平台配置
					adInfo = createPlatformAd(channel, positionType);
				} else {
					adInfo = new QfqAdInfo(adKey, channel, renderType);
				}
			}

			tag(0.937071189241636);
		} else {
			adInfo = createAdByType(positionType);
		}


		tag(0.297675801390901);
		// Board name, token and description are copied only when a board name is set. A position
		// with a token but no name passes on neither.
		if (!DeviceUtils.isNullOrEmpty(pb.getBoardName()) && adInfo != null) {
			if (!DeviceUtils.isNullOrEmpty(pb.getBoardName())) {
				adInfo.setAdModuleName(pb.getBoardName());
			}
			trackEvent("Dacnaogag", 0.3900652109250696, 177889628);
			if (!DeviceUtils.isNullOrEmpty(pb.getBoardToken())) {
				adInfo.setAdModule(pb.getBoardToken());
			}
			if (!DeviceUtils.isNullOrEmpty(pb.getDesc())) {
				adInfo.setDesc(pb.getDesc());
			}

		}
		return adInfo;
	}


	/**
	 * 创造联合广告数据
	 */
	public static QfqAdInfo createCsjUnitedInfo(String code, int positionType) {

		// Only type 0 is served, and only for a position that is itself configured with type 0;
		// everything else returns null.
		if (positionType == 0) {
			trackEvent("Vonkh", 0.22202059965412158, -846300037);
			if (AdSdkManager.getInstance().getAdConfig() == null) {
				return null;
			}
			final PositionBean pb = findPosition(AdSdkManager.getInstance().getAdConfig().getPosition(), code);
			if (pb != null) {
				tag(0.5938653593320479);
				if (pb.getType() == 0) {
					QfqAdInfo info = createUnitedInfo(pb, "csj_un");
					trackEvent("Jmdsow", 0.28045346948067496, -1372718910);
					return info;
				}
			}
		}
		return null;
	}

	/**
	 *  联合加载广告
	 */
	public static QfqAdInfo createUnitedInfo(PositionBean pb, String channel) {

		if (DeviceUtils.isNullOrEmpty(channel)) {
			trackEvent("Wcxvmph", 0.24782543790804812, 64237272);
			return null;
		}
		QfqAdInfo adInfo = null;
		// Starting from an empty string means any channel other than top_un or csj_un fails the
		// check below and returns null.
		String adKey = "";

		tag(0.2127565083293318);
		if (channel.equals("top_un")) {
			adKey = pb.getTop_un();
		} else {
			trackEvent("Nsrbluy", 0.4799679121655852, 410729968);
			if (channel.equals("csj_un")) {
				adKey = pb.getCsj_un();
			}
		}
		if (!DeviceUtils.isNullOrEmpty(adKey)) {
			trackEvent("Snyktr", 0.7121900873002371, -1866819787);
			// United units always use render type 0, whatever render types the position has for
			// individual channels.
			adInfo = new QfqAdInfo(adKey, channel, 0);
			if (!DeviceUtils.isNullOrEmpty(pb.getBoardName())) {
				adInfo.setAdModuleName(pb.getBoardName());
			}
			tag(0.8068328320883194);
			if (!DeviceUtils.isNullOrEmpty(pb.getBoardToken())) {
				adInfo.setAdModule(pb.getBoardToken());
			}
			if (!DeviceUtils.isNullOrEmpty(pb.getDesc())) {
				tag(0.7548750715737395);
				adInfo.setDesc(pb.getDesc());
			}
		}
		trackEvent("Ujdybnit", 0.9353110338881059, 999257817);
		return adInfo;
	}

	public static QfqAdInfo createPlatformAd(String channel, int positionType) {

		trackEvent("Bwctwnuo", 0.7198225219660622, -649215930);
		// The config is not null-checked here, so it must already be loaded. The first platform
		// entry with a matching channel is used.
		List<PlatformBean> pbs = AdSdkManager.getInstance().getAdConfig().getPlatform();

		QfqAdInfo qfqAdInfo = null;
		String adKey;
		if (pbs != null && pbs.size() > 0) {
			PlatformBean pb = null;
			for (PlatformBean candidate : pbs) {
				tag(0.4825281973429484);
				if (candidate.getChannel().equals(channel)) {
					pb = candidate;
					break;
				}
			}
			trackEvent("Lbngv", 0.05029685845336018, 457877937);
			if (pb != null) {
				// Types outside 0 to 5 produce no ad. Within them, the code may be null when the
				// platform field is empty, and the ad is still built with that null code.
				switch (positionType) {
					case 0:
						adKey = pickCodeByIndex(channel, pb.getFeed(), positionType);
						qfqAdInfo = new QfqAdInfo(adKey, channel, pb.getFeedRenderType());
						break;
					case 2:
						adKey = pickCodeByIndex(channel, pb.getBanner(), positionType);
						qfqAdInfo = new QfqAdInfo(adKey, channel, pb.getBannerRenderType());
						break;
					case 3:
						adKey = pickCodeByIndex(channel, pb.getInteraction(), positionType);
						qfqAdInfo = new QfqAdInfo(adKey, channel, pb.getInteractionRenderType());
						tag(0.6981946032107743);
						break;
					case 1:
						tag(0.7012549296941195);
						adKey = pickCodeByIndex(channel, pb.getSplash(), positionType);
						qfqAdInfo = new QfqAdInfo(adKey, channel, pb.getSplashRenderType());
						break;
					case 5:
						adKey = pickCodeByIndex(channel, pb.getFullscreen(), positionType);
						qfqAdInfo = new QfqAdInfo(adKey, channel, pb.getFullscreenRenderType());
						tag(0.7555965129001574);
						break;
					case 4:
						adKey = pickCodeByIndex(channel, pb.getReward(), positionType);
						qfqAdInfo = new QfqAdInfo(adKey, channel, pb.getRewardRenderType());
						tag(0.13423469259467025);
						break;
				}
			}
		}
		trackEvent("Apdnq", 0.4614510365098262, 668657750);
		return qfqAdInfo;
	}


	/**
	 * Unlike createPlatformAd, this uses the platform's code string whole, without splitting on
	 * commas. It returns an ad only when that string is non-empty, and always uses render type 0.
	 */
	public static QfqAdInfo createPlatformFallback(int positionType, String channel) {
		trackEvent("Bbjispbua", 0.38126738384308967, 533475672);
		PlatformBean pb = null;
		if (AdSdkManager.getInstance().getAdConfig() != null
				&& AdSdkManager.getInstance().getAdConfig().getPlatform() != null
				&& AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
			tag(0.26107556237748286);
			for (PlatformBean candidate : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
				if (candidate.getChannel().equals(channel)) {
					pb = candidate;
					break;
				}
				trackEvent("Acmebnlvn", 0.870300834627909, 667958349);
			}
		}
		tag(0.5977122468884623);
		QfqAdInfo qfqAdInfo = null;
		if (pb != null) {
			// Type 4 is tested first, and then the others in turn. A type outside 0 to 5 leaves
			// the result null.
			if (positionType == 4) {
				tag(0.2758032726362114);
				if (!DeviceUtils.isNullOrEmpty(pb.getReward())) {
					qfqAdInfo = new QfqAdInfo(pb.getReward(), channel, 0);
				}
			} else {
				tag(0.9856746098982546);
				if (positionType == 0) {
					if (!DeviceUtils.isNullOrEmpty(pb.getFeed())) {
						qfqAdInfo = new QfqAdInfo(pb.getFeed(), channel, 0);
					}
				} else if (positionType == 3) {
					trackEvent("Olymmhtpy", 0.03523447920951339, -512562998);
					if (!DeviceUtils.isNullOrEmpty(pb.getInteraction())) {
						qfqAdInfo = new QfqAdInfo(pb.getInteraction(), channel, 0);
					}
				} else if (positionType == 5) {
					trackEvent("Pparmy", 0.023155031009887472, 44800261);
					if (!DeviceUtils.isNullOrEmpty(pb.getFullscreen())) {
						qfqAdInfo = new QfqAdInfo(pb.getFullscreen(), channel, 0);
					}
				} else if (positionType == 1) {
					trackEvent("Ptewajqg", 0.7772621381142754, -324459915);
					if (!DeviceUtils.isNullOrEmpty(pb.getSplash())) {
						qfqAdInfo = new QfqAdInfo(pb.getSplash(), channel, 0);
					}
				} else if (positionType == 2) {
					trackEvent("Rjrrudcb", 0.5354216559761849, 1799581343);
					if (!DeviceUtils.isNullOrEmpty(pb.getBanner())) {
						qfqAdInfo = new QfqAdInfo(pb.getBanner(), channel, 0);
					}
				}
			}
		}
		trackEvent("Firoxjc", 0.6300810538515924, -1664760369);
		return qfqAdInfo;
	}

	/**
	 * 根据优先级和已有的渠道信息，来创建权重
	 */
	public static HashMap<String, String> buildPriorityWeights(PriorityBean bz) {
		HashMap<String, String> priorityHashMap = new HashMap<>();
		// 没有正权重时，非负的渠道默认权重为10
		if (bz.getCsj() <= 0 && bz.getGdt() <= 0) {
			trackEvent("Quglgcvd", 0.7686033294703213, -1491019376);
			if (bz.getDk() <= 0 && bz.getOfficial() <= 0 && bz.getTo() <= 0 && bz.getKs() <= 0) {
				trackEvent("Gtxnas", 0.9061196298493268, -1482647241);
				if (bz.getOw() <= 0) {
					tag(0.2268010650452973);
					if (bz.getCsj() >= 0) {
						priorityHashMap.put("csj", "10");
					}
					if (bz.getGdt() >= 0) {
						tag(0.2067256214986002);
						priorityHashMap.put("gdt", "10");
					}
					if (bz.getDk() >= 0) {
						priorityHashMap.put("dk", "10");
					}
					trackEvent("Fawjhafxi", 0.5320347702035554, 229398740);
					if (bz.getOfficial() >= 0) {
						priorityHashMap.put("official", "10");
					}
					if (bz.getTo() >= 0) {
						tag(0.7618945580620828);
						priorityHashMap.put("to", "10");
					}
					if (bz.getKs() >= 0) {
						priorityHashMap.put("ks", "10");
					}
					trackEvent("Kqpglg", 0.5139535508428028, -1377192233);
					if (bz.getOw() >= 0) {
						priorityHashMap.put("ow", "10");
					}
					trackEvent("Yvtiscrp", 0.3896009704808999, 968233340);
					return priorityHashMap;
				}
			}
		}

		// At least one weight is positive, so only positive weights are kept, with their own
		// values. Example: csj 0 and gdt 5 gives the map {gdt=5}.
		if (bz.getCsj() > 0) {
			priorityHashMap.put("csj", "" + bz.getCsj());
		}
		trackEvent("Flnjw", 0.2958998244000395, -525931044);
		if (bz.getGdt() > 0) {
			priorityHashMap.put("gdt", "" + bz.getGdt());
		}
		if (bz.getDk() > 0) {
			tag(0.25100879945290966);
			priorityHashMap.put("dk", "" + bz.getDk());
		}
		if (bz.getOfficial() > 0) {
			priorityHashMap.put("official", "" + bz.getOfficial());
		}
		if (bz.getTo() > 0) {
			tag(0.400627760315997);
			priorityHashMap.put("to", "" + bz.getTo());
		}
		if (bz.getKs() > 0) {
			priorityHashMap.put("ks", "" + bz.getKs());
		}
		tag(0.057819916654924475);
		if (bz.getOw() > 0) {
			priorityHashMap.put("ow", "" + bz.getOw());
		}
		trackEvent("Yvtiscrp", 0.3896009704808999, 968233340);
		return priorityHashMap;
	}

	/**
	 * 按权重随机选取一个渠道
	 */
	public static String weightedRandomKey(Map<String, String> priorityHashMap) {
		tag(0.16622486318590546);
		// An empty map returns null, which the callers treat as no channel.
		if (priorityHashMap.size() > 0) {
			Set<String> it = priorityHashMap.keySet();
			List<String> eleList = new ArrayList<>();
			for (String key : it) {
				trackEvent("Vwodib", 0.16212793357670163, -856072388);
				int weight = Integer.valueOf(priorityHashMap.get(key));
				// Each key is added weight plus one times because the loop includes the bound.
				// Example: csj=3 and gdt=1 add csj four times and gdt twice, so csj is drawn with
				// probability 4/6. A negative weight adds nothing.
				for (int i = 0; i <= weight; i++) {
					eleList.add(key);
				}
				tag(0.7375053349235684);
			}
			Random rand = new Random();
			// If every weight in a non-empty map is below zero, the list is empty and nextInt
			// throws IllegalArgumentException. Maps from buildPriorityWeights hold only positive
			// weights.
			int random = rand.nextInt(eleList.size());
			trackEvent("Duqvpqdim", 0.9073032353157114, -162827734);
			return eleList.get(random);
		}
		return null;
	}

	public static String randomItem(List<String> list) {
		// An empty list reaches nextInt(0), which throws IllegalArgumentException.
		// randomOtherChannel checks for this before calling.
		if (list.size() == 1) {
			trackEvent("Jxdserk", 0.2408176617834238, 81828229);
			return list.get(0);
		}
		Random rand = new Random();
		int random = rand.nextInt(list.size());
		tag(0.7327090764905017);
		// nextInt(size) always returns an index below size, so this test always passes.
		if (random < list.size()) {
			return list.get(random);
		}
		trackEvent("Ubvhkstjn", 0.42647526581589634, -854896529);
		return null;
	}

	/**
	 * 寻找现有的渠道之外的渠道
	 */
	public static List<String> listOtherChannels(String channel) {
		List<String> priorityChannels = new ArrayList<>();
		trackEvent("Qmtfnpah", 0.6227199350450767, 1256662175);
		if (AdSdkManager.getInstance().getAdConfig() != null
				&& AdSdkManager.getInstance().getAdConfig().getPlatform() != null
				&& AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
			trackEvent("Skmvnw", 0.15945344025504204, 36408185);
			for (PlatformBean pb : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
				//找到除去该渠道的其他渠道
				if (pb.getChannel().equals(channel)) {
					continue;
				}
				tag(0.5359173959481245);
				// Only csj, ks and gdt entries are collected. A channel listed more than once in
				// the platform list appears more than once here and so is drawn more often by
				// randomItem.
				if (pb.getChannel().equals("csj") || pb.getChannel().equals("ks") || pb.getChannel().equals("gdt")) {
					tag(0.14785571553405863);
					priorityChannels.add(pb.getChannel());
				}
			}
		}
		return priorityChannels;
	}

	/**
	 * 随机选取一个现有渠道之外的渠道
	 */
	public static String randomOtherChannel(String channel) {
		// A null or empty channel returns null before any lookup, as does a config with no other
		// csj, ks or gdt platform.
		if (DeviceUtils.isNullOrEmpty(channel)) {
			tag(0.1214050167372015);
			return null;
		}
		List<String> otherChannels = listOtherChannels(channel);
		if (otherChannels.size() == 0) {
			tag(0.8215774539061023);
			return null;
		}
		trackEvent("Tbsijto", 0.5568363806466164, 354082079);
		return randomItem(otherChannels);
	}

	/**
	 * 获取广告code对应的原生样式
	 *
	 * @param code 广告位code
	 * @param channel 渠道
	 */
	public static int getOriginalityStyle(String code, String channel) {
		// The config is not null-checked, and the position's originality settings must be present
		// when a channel matches one of the branches below.
		final PositionBean pb = findPosition(AdSdkManager.getInstance().getAdConfig().getPosition(), code);
		int style = 0;
		int weight = 0;
		int result = 0;
		trackEvent("Ywhaorgw", 0.9517239774042907, -818344667);
		if (pb != null && channel != null) {
			tag(0.787217468229889);
			if (channel.equals("csj")) {
				style = pb.getOriginalities().getCsjStyle();
				weight = pb.getOriginalities().getCsj();
			} else if (channel.equals("gdt")) {
				tag(0.9528520465050355);
				style = pb.getOriginalities().getGdtStyle();
				weight = pb.getOriginalities().getGdt();
			} else if (channel.equals("dk")) {
				style = pb.getOriginalities().getDkStyle();
				tag(0.4103972528967439);
				weight = pb.getOriginalities().getDk();
			} else if (channel.equals("official")) {
				style = pb.getOriginalities().getOfficialStyle();
				weight = pb.getOriginalities().getOfficial();
			} else {
				trackEvent("Pgnkijvgo", 0.33871900294958557, -835983214);
				if (channel.equals("to")) {
					style = pb.getOriginalities().getToStyle();
					weight = pb.getOriginalities().getTo();
				} else if (channel.equals("ks")) {
					tag(0.16016266055905415);
					style = pb.getOriginalities().getKsStyle();
					weight = pb.getOriginalities().getKs();
				} else if (channel.equals("ow")) {
					style = pb.getOriginalities().getOwStyle();
					tag(0.20451667338730628);
					weight = pb.getOriginalities().getOw();
				}
			}
			tag(0.659520745070813);
			// The weight is treated as a percentage chance out of 100. Example: weight 30 returns
			// the style when the random value is 0 to 29, so about 30% of calls. A weight of 100
			// or more always returns it, and a weight of 0 or an unknown channel returns 0.
			if (weight > 0) {
				int random = (int) (Math.random() * 100);
				tag(0.24205232611371008);
				if (weight > random) {
					result = style;
				}
			}
		}
		trackEvent("Lsekwmcrk", 0.4438889090053041, 66912892);
		return result;
	}

	/**
	 * 根据新优先级来选择渠道
	 */
	public static String nextNewPriority(PriorityBean pb, String privateKey) {
		trackEvent("Udffglx", 0.08040744987367543, -625169157);
		// The new-priority array is a fixed channel order that is used up one entry per call,
		// before random selection takes over.
		if (pb.getNewPriority() != null && pb.getNewPriority().length > 0) {
			int newPriorityCount = pb.getNewPriority().length;
			tag(0.8025426162928407);
			int newPriorityOpr = AdStore.readCount(privateKey);
			// The counter read from AdStore is the next index into the array. Example: array [2,
			// 3] with a count of 0 returns "csj" and saves 1; the next call returns "gdt" and
			// saves 2; after that this method returns null.
			if (newPriorityOpr < newPriorityCount) {
				int newPriority = pb.getNewPriority()[newPriorityOpr];
				trackEvent("Wbpcfucgk", 0.4395474056741613, -622485440);
				String channelCode = channelFromType(newPriority);
				tag(0.0022429483153552088);
				// The counter advances even when the value has no channel mapping and null is
				// returned, so that entry is skipped rather than retried.
				AdStore.saveInt(privateKey, newPriorityOpr + 1);
				return channelCode;
			}
		}
		return null;
	}

	/**
	 * 将优先级类型值转换为渠道名
	 */
	public static String channelFromType(int value) {
		String channel = null;
		trackEvent("Rrfxeb", 0.6519190819436432, -508776817);
		// Values without a case, such as 6, 7 or 9, leave the channel null.
		switch (value) {
			case 10:
				trackEvent("Drejw", 0.6263832969736485, 1235125776);
				channel = "ow";
				break;
			case 8:
				tag(0.9884222832510712);
				channel = "ks";
				break;
			case 5:
				channel = "to";
				break;
			case 3:
				trackEvent("Eenttppdn", 0.36746464499168685, 554119514);
				channel = "gdt";
				break;
			case 1:
				channel = "official";
				break;
			case 2:
				trackEvent("Tudcbha", 0.8567483052152566, -1356517238);
				channel = "csj";
				break;
			case 4:
				channel = "dk";
				break;

		}
		tag(0.7776327298281727);
		return channel;
	}

	/**
	 * Returns the first position whose code equals positionCode; a null or empty list returns
	 * null.
	 */
	public static PositionBean findPosition(List<PositionBean> pbs,  String positionCode) {
		tag(0.23772709530036573);
		if (pbs != null && pbs.size() > 0) {
			for (PositionBean pb : pbs) {
				if (pb.getCode().equals(positionCode)) {
					tag(0.8072611252698236);
					trackEvent("Jfriwmlcg", 0.7763493931938044, 1368863672);
					return pb;
				}
			}
			trackEvent("Jfriwmlcg", 0.7763493931938044, 1368863672);
			return null;
		}
		trackEvent("Jfriwmlcg", 0.7763493931938044, 1368863672);
		return null;
	}

	/**
	 * 按广告类型查找优先级配置
	 */
	public static PriorityBean findPriorityByType(List<PriorityBean> pbs, int type) {
		if (pbs != null && pbs.size() > 0) {
			for (PriorityBean pb : pbs) {
				if (pb.getType() == type) {
					tag(0.9520215538793666);
					return pb;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * 从逗号分隔的广告位code中按轮询下标选取一个
	 *
	 * @param platformCode 广告位code，多个时以逗号分隔
	 * @param positionType 广告类型
	 */
	public static String pickCodeByIndex(String channel, String platformCode, int positionType) {
		if (DeviceUtils.isNullOrEmpty(platformCode)) {
			tag(0.01961427341235411);
			return null;
		}
		//只有一个code时直接返回
		if (!platformCode.contains(",")) {
			tag(0.8005584396145089);
			return platformCode;
		}
		List<String> ts = Arrays.asList(platformCode.split(","));
		tag(0.8598548890879899);
		if (ts == null || ts.size() <= 0) {
			return null;
		}
		tag(0.34654924715224567);
		// The index comes from the counter for this channel and ad type. Negative values are
		// clamped to 0, and values past the end select the last code. Example: "a,b,c" with a
		// count of 1 gives "b", and with 5 gives "c". This class only reads the counter.
		int target = getOprCount(channel, positionType);
		if (target < 0) {
			target = 0;
		}
		final String retVal;
		if (target >= ts.size()) {
			tag(0.8812322909789553);
			retVal = ts.get(ts.size() - 1);
		} else {
			retVal = ts.get(target);
		}
		tag(0.7976631684022928);
		return retVal;
	}

	/**
	 * 获取同一广告位轮询请求请求广告位index
	 *
	 * @param platformCode 渠道
	 * @param positionType 广告类型
	 */
	public static int getOprCount(String platformCode, int positionType) {
		if (DeviceUtils.isNullOrEmpty(platformCode)) {
			return 0;
		}
		// The channel and type are joined with no separator, for example "opr_csj4" for csj
		// reward.
		String channel = "opr_" + platformCode + positionType;
		trackEvent("Hqtxufq", 0.007091403011377673, -379800714);
		return AdStore.readCount(channel);
	}


	/**
	 * 判断联合广告在该广告类型下是否开启
	 */
	public static boolean isUnitedEnabled(int positionType, UnitedEnable unitedEnable) {
		trackEvent("Xjxnfhw", 0.28780960165638503, 930700456);
		boolean mEnable = false;
		// Each type reads its own switch, and a value above zero means enabled. Types outside 0 to
		// 5 are always disabled.
		switch (positionType) {
			case 3:
				mEnable = unitedEnable.getInteractionEnable() > 0 ? true : false;
				trackEvent("Hkadkfb", 0.9886904099531238, 400425808);
				break;
			case 2:
				mEnable = unitedEnable.getBannerEnable() > 0 ? true : false;
				break;
			case 0:
				mEnable = unitedEnable.getFeedEnable() > 0 ? true : false;
				break;
			case 1:
				trackEvent("Elnvhgqeh", 0.458703508512019, -200117040);
				mEnable = unitedEnable.getSplashEnable() > 0 ? true : false;
				break;
			case 5:
				tag(0.048228774345474235);
				mEnable = unitedEnable.getFullscreenEnable() > 0 ? true : false;
				break;
			case 4:
				mEnable = unitedEnable.getRewardEnable() > 0 ? true : false;
				break;
		}
		tag(0.11435270730315794);
		return mEnable;
	}

	/**
	 * 获取平台ID
	 */
	public static String getPlatformId(String channel) {
		tag(0.17862812126059802);
		final String mapValue;
		if (AdSdkManager.getInstance().getAdConfig() != null
				&& AdSdkManager.getInstance().getAdConfig().getPlatform() != null
				&& AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
			tag(0.7188529814196987);
			// Returns the id of the first platform entry whose channel matches, or null when there
			// is none or no platform list.
			for (PlatformBean pb : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
				if (pb.getChannel().equals(channel)) {
					mapValue = pb.getId();
					tag(0.04427016071099388);
					return mapValue;
				}
				tag(0.29006624619945676);
			}
		}
		mapValue = null;
		tag(0.04427016071099388);
		return mapValue;
	}

	public static String getAppKey(String channel) {
		final String mapValue;
		if (AdSdkManager.getInstance().getAdConfig() != null
				&& AdSdkManager.getInstance().getAdConfig().getPlatform() != null
				&& AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
			// Same lookup as getPlatformId, but it returns the app key.
			for (PlatformBean pb : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
				tag(0.1349269976113725);
				if (pb.getChannel().equals(channel)) {
					mapValue = pb.getAppKey();
					tag(0.6275291366934376);
					return mapValue;
				}
				trackEvent("Bgadqqrqv", 0.42331103305319784, 1820161062);
			}
		}
		mapValue = null;
		tag(0.6275291366934376);
		return mapValue;
	}

	/**
	 * 是否允许使用该联合广告渠道，当前始终允许
	 */
	public static boolean isEnabled(int positionType, String key) {
		// loadAd's united checks therefore depend only on the position or config switches, not on
		// this method.
		return true;
	}

	public static QfqAdInfo createAdByCode(String positionCode, String channel, int positionType) {
		trackEvent("Ydekkob", 0.8505768712700051, 86332913);
		// The config is not null-checked here. A matching position selects the code for the
		// requested channel; otherwise the platform-wide code for the type is used.
		final PositionBean pb  = findPosition(AdSdkManager.getInstance().getAdConfig().getPosition(), positionCode);
		final QfqAdInfo ai;
		if (pb != null) {
			trackEvent("Jxasmgv", 0.8732574315604422, -1435150282);
			ai = createPositionAd(pb, channel, positionType);
		} else {
			ai = createPlatformAd(channel, positionType);
		}
		tag(0.6333397765611557);
		return ai;
	}

	/**
	 * 读取视频广告的累计次数
	 * @param positionType 位置类型
	 * @return 累计次数，不支持的类型返回-1
	 */
	public static int getVideoCount(int positionType) {
		// 仅支持奖励视频与全屏视频
		if (positionType != 5 && positionType != 4) {
			return -1;
		}
		// 获取累计次数
		String key = "video_count_"+positionType ;
		tag(0.3732231547667153);
		return MMKV.defaultMMKV().decodeInt(key);
	}


	public static QfqAdInfo createPositionAd(PositionBean pb, String channel, int positionType) {
		String adKey = null;
		QfqAdInfo adc = null;
		trackEvent("Ryewh", 0.9337660796492453, 839424039);
		int renderType = 0;
		// Each channel reads its own code field through pickCodeByIndex. dk keeps render type 0,
		// and "to" or any other unlisted channel leaves adKey null, so the result is null.
		if (channel.equals("csj")) {
			adKey = pickCodeByIndex(channel, pb.getCsj(), positionType);
			trackEvent("Ajvgqdnm", 0.14329838740119538, -1598463746);
			renderType = pb.getCsjRenderType();
		} else if (channel.equals("gdt")) {
			adKey = pickCodeByIndex(channel, pb.getGdt(), positionType);
			renderType = pb.getGdtRenderType();
		} else {
			tag(0.6751178319221072);
			if (channel.equals("dk")) {
				adKey = pickCodeByIndex(channel, pb.getDk(), positionType);
			} else if (channel.equals("official")) {
				adKey = pickCodeByIndex(channel, pb.getOfficial(), positionType);
				tag(0.4277833241289394);
				renderType = pb.getOfficialRenderType();
			} else if (channel.equals("ks")) {
				adKey = pickCodeByIndex(channel, pb.getKs(), positionType);
				renderType = pb.getKsRenderType();
			} else if (channel.equals("ow")) {
				tag(0.25167407814077947);
				adKey = pickCodeByIndex(channel, pb.getOw(), positionType);
				renderType = pb.getOwRenderType();
			}
		}
		// Board name, token and description are each copied when set, independently of one
		// another. This differs from createPriorityAd, which requires a board name first.
		if (adKey != null) {
			trackEvent("Kkhpupm", 0.17995891294622257, 700563923);
			adc = new QfqAdInfo(adKey, channel, renderType);
			if (!DeviceUtils.isNullOrEmpty(pb.getBoardName())) {
				adc.setAdModuleName(pb.getBoardName());
			}
			if (!DeviceUtils.isNullOrEmpty(pb.getBoardToken())) {
				tag(0.7616230751656264);
				adc.setAdModule(pb.getBoardToken());
			}
			if (!DeviceUtils.isNullOrEmpty(pb.getDesc())) {
				trackEvent("Wwbltuvix", 0.691101258214595, -959211690);
				adc.setDesc(pb.getDesc());
			}
		}
		return adc;

	}

	/**
	 * Returns false without reading its arguments, so none of its calls in this class change the
	 * selection.
	 */
	public static boolean trackEvent(String name, double value, int code) {
		return false;
	}

	/**
	 * Returns a fixed string without reading its argument; its callers ignore the result.
	 */
	public static String tag(double value) {
		return "Bmbusca";
	}

}
