package com.zoho.yali.core.personalization;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class PersonalizationUtil {

	/** The view names listed, one a line, in personalizable-views.txt beside this class. */
	private static final Set<String> PERSONALIZABLE_VIEWS = readPersonalizableViews();

	private static Set<String> readPersonalizableViews() {
		try (InputStream in = PersonalizationUtil.class.getResourceAsStream("personalizable-views.txt")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().collect(Collectors.toSet());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A view that the settings file does not list is not personalizable. */
	public static boolean isPersonalizable(String viewName) {
		return PERSONALIZABLE_VIEWS.contains(viewName);
	}

	/** Holds the cached personalized values by view and key. */
	public static class CacheStore {

		private static final Map<List<String>, Object> CACHE = new ConcurrentHashMap<>();

		public static void clearCache(String viewName, String personalizationKey) {
			CACHE.remove(Arrays.asList(viewName, personalizationKey));
		}
	}
}
