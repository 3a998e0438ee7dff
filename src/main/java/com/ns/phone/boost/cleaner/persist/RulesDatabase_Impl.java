package com.ns.phone.boost.cleaner.persist;

import android.content.Context;

import app.core.AppDao;
import app.core.B8;
import app.core.D8;
import app.core.I8;
import app.core.ItemStore;
import app.core.ItemStore_Impl;
import app.core.J8;
import app.core.RecordDao;
import app.core.RuleSet;
import app.core.RuleSet_Impl;
import app.core.StringDecoder;
import app.core.i8;
import app.core.q8;
import app.core.r8;
import app.core.s8;
import app.core.y8;
import app.core.z8;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RulesDatabase_Impl extends RulesDatabase {
   public static final int DEFAULT_VALUE;
   public volatile ItemStore commandDao;
   public volatile RuleSet whitelistDao;
   public volatile AppDao ruleDao;

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public J8 new_(i8 configuration) {
      s8 openHelper = new s8(configuration, new s8.l111(1) {
         @Override
         public void do__2(I8 db) {
            db.this_(StringDecoder.decode(""));
            db.this_(StringDecoder.decode(""));
            db.this_(StringDecoder.decode(""));
            db.this_(StringDecoder.decode(""));
            db.this_(StringDecoder.decode(""));
            db.this_(StringDecoder.decode(""));
         }

         @Override
         public void case_(I8 db) {
            B8.do__2(db);
         }

         @Override
         public void if__2(I8 db) {
            db.this_(StringDecoder.decode(""));
            db.this_(StringDecoder.decode(""));
            db.this_(StringDecoder.decode(""));
            db.this_(StringDecoder.decode(""));
            r8 database = RulesDatabase_Impl.this;
            int defaultValue = RulesDatabase_Impl.DEFAULT_VALUE;
            List<r8.l11l> callbacks = database.else_;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int index = 0; index < size; index++) {
                  Objects.requireNonNull(RulesDatabase_Impl.this.else_.get(index));
               }
            }
         }

         @Override
         public void try_(I8 db) {
         }

         @Override
         public s8.l11l else_(I8 db) {
            HashMap columns = new HashMap(4);
            columns.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
            columns.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
            columns.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
            columns.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            D8 expected = new D8(StringDecoder.decode(""), columns, foreignKeys, indices);
            D8 existing = D8.do__2(db, StringDecoder.decode(""));
            if (!expected.equals(existing)) {
               return new s8.l11l(false, StringDecoder.decode("") + expected + StringDecoder.decode("") + existing);
            } else {
               HashMap columns2 = new HashMap(7);
               columns2.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
               columns2.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
               HashSet foreignKeys2 = new HashSet(0);
               HashSet indices2 = new HashSet(0);
               D8 expected2 = new D8(StringDecoder.decode(""), columns2, foreignKeys2, indices2);
               D8 existing2 = D8.do__2(db, StringDecoder.decode(""));
               if (!expected2.equals(existing2)) {
                  return new s8.l11l(false, StringDecoder.decode("") + expected2 + StringDecoder.decode("") + existing2);
               } else {
                  HashMap columns3 = new HashMap(4);
                  columns3.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
                  columns3.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
                  columns3.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
                  columns3.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
                  HashSet foreignKeys3 = new HashSet(0);
                  HashSet indices3 = new HashSet(0);
                  D8 expected3 = new D8(StringDecoder.decode(""), columns3, foreignKeys3, indices3);
                  D8 existing3 = D8.do__2(db, StringDecoder.decode(""));
                  if (!expected3.equals(existing3)) {
                     return new s8.l11l(false, StringDecoder.decode("") + expected3 + StringDecoder.decode("") + existing3);
                  } else {
                     HashMap columns4 = new HashMap(1);
                     columns4.put(StringDecoder.decode(""), new D8.l111(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
                     HashSet foreignKeys4 = new HashSet(0);
                     HashSet indices4 = new HashSet(0);
                     D8 expected4 = new D8(StringDecoder.decode(""), columns4, foreignKeys4, indices4);
                     D8 existing4 = D8.do__2(db, StringDecoder.decode(""));
                     if (!expected4.equals(existing4)) {
                        return new s8.l11l(false, StringDecoder.decode("") + expected4 + StringDecoder.decode("") + existing4);
                     } else {
                        return new s8.l11l(true, null);
                     }
                  }
               }
            }
         }

         @Override
         public void for_(I8 db) {
            r8 database = RulesDatabase_Impl.this;
            int defaultValue = RulesDatabase_Impl.DEFAULT_VALUE;
            List<r8.l11l> callbacks = database.else_;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int index = 0; index < size; index++) {
                  RulesDatabase_Impl.this.else_.get(index).do__2(db);
               }
            }
         }

         @Override
         public void new_(I8 db) {
            r8 database = RulesDatabase_Impl.this;
            int defaultValue = RulesDatabase_Impl.DEFAULT_VALUE;
            database.do__2 = db;
            RulesDatabase_Impl.this.catch_(db);
            List<r8.l11l> callbacks = RulesDatabase_Impl.this.else_;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int index = 0; index < size; index++) {
                  RulesDatabase_Impl.this.else_.get(index).if__2(db);
               }
            }
         }
      }, StringDecoder.decode(""), StringDecoder.decode(""));
      Context context = configuration.if__2;
      String name = configuration.for_;
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         J8.l11l helperConfiguration = new J8.l11l(context, name, openHelper, false);
         return configuration.do__2.do__2(helperConfiguration);
      }
   }

   @Override
   public q8 for_() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new q8(this, shadowTables, viewTables, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
   }

   @Override
   public List<z8> try_(Map<Class<? extends y8>, y8> specs) {
      return Arrays.asList(new z8[0]);
   }

   @Override
   public Set<Class<? extends y8>> case_() {
      return new HashSet();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> else_() {
      HashMap map = new HashMap();
      map.put(ItemStore.class, Collections.emptyList());
      map.put(RuleSet.class, Collections.emptyList());
      map.put(AppDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public ItemStore getRuleDao() {
      if (this.commandDao != null) {
         return this.commandDao;
      } else {
         synchronized (this) {
            if (this.commandDao == null) {
               this.commandDao = new ItemStore_Impl(this);
            }

            return this.commandDao;
         }
      }
   }

   @Override
   public RuleSet getHistoryDao() {
      if (this.whitelistDao != null) {
         return this.whitelistDao;
      } else {
         synchronized (this) {
            if (this.whitelistDao == null) {
               this.whitelistDao = new RuleSet_Impl(this);
            }

            return this.whitelistDao;
         }
      }
   }

   @Override
   public AppDao getAppDao() {
      if (this.ruleDao != null) {
         return this.ruleDao;
      } else {
         synchronized (this) {
            if (this.ruleDao == null) {
               this.ruleDao = new RecordDao(this);
            }

            return this.ruleDao;
         }
      }
   }
}
