//---------------------------Exponenten-----------------

class Exponenten
{
   /**
    * Fixed vector of max entries; all operations below walk exactly these max slots.
    */
   long exp[];
   static int max = 26;

   Exponenten()
   {
      exp = new long[max];
      for(int i=0;i<max;i++)exp[i] = 0;
   }

   /**
    * Copies the first max entries; e needs at least that many.
    */
   Exponenten(long e[])
   {
      exp = new long[max];
      for(int i=0;i<max;i++)exp[i] = e[i];
   }

   static Exponenten und(Exponenten e,Exponenten f)
   {
      Exponenten r = new Exponenten();
      for(int i=0;i<max;i++)r.exp[i] = e.exp[i]+f.exp[i];
      return r;
   }

   /**
    * Entry-wise difference; entries can become negative, no check is made.
    */
   static Exponenten weg(Exponenten e,Exponenten f)
   {
      Exponenten r = new Exponenten();
      for(int i=0;i<max;i++)r.exp[i] = e.exp[i]-f.exp[i];
      return r;
   }

   /**
    * Sum of all entries, e.g. {2,1,0,...} gives 3.
    */
   static int grad(Exponenten e)
   {
      int g = 0;
      for(int i=0;i<max;i++)g += e.exp[i];
      return g;
   }

   /**
    * Returns the index of the entry equal to 1 when the sum is 1, e.g. {0,0,1,0,...} gives 2;
    * every other vector gives -1.
    */
   static int nummer(Exponenten e)
   {
      int nr = -1;
      if(grad(e)==1)
      {
         for(int i=0;i<max;i++)if(e.exp[i]==1)nr = i;
         return nr;
      }
      else return nr;
   }

   /**
    * True when every entry of e is at least that of f; same test as teilbar.
    */
   static boolean vielfach(Exponenten e,Exponenten f)
   {
      boolean r = true;
      for(int i=0;r && (i<max);i++) if(e.exp[i]<f.exp[i])r = false;
      return r;
   }

   /**
    * Entry-wise minimum.
    */
   static Exponenten ggt(Exponenten e,Exponenten f)
   {
      Exponenten r = new Exponenten();
      for(int i=0;i<max;i++)
      {
         if(e.exp[i]>f.exp[i])r.exp[i] = f.exp[i];
         else                 r.exp[i] = e.exp[i];
      }
      return r;
   }

   static boolean gleich(Exponenten e,Exponenten f)
   {
      boolean ist = true;
      int i = 0;
      while(ist && (i<max))
      {
         if(e.exp[i]!=f.exp[i])ist = false;
         else i++;
      }
      return ist;
   }

   /**
    * Lexicographic from index 0: the first differing entry decides, e.g. {1,2,...} against
    * {1,3,...} gives true; equal vectors give false.
    */
   static boolean kleiner(Exponenten e,Exponenten f)
   {
      boolean ist = false;
      boolean weiter = true;
      for(int i=0;weiter && i<max;i++)
      {
         if(e.exp[i]==f.exp[i])      weiter = true;
         else if(e.exp[i]<f.exp[i])
         {
            weiter = false;
            ist = true;
         }
         else
         {
            weiter = false;
            ist = false;
         }
      }
      return ist;
   }

   static boolean teilbar(Exponenten e,Exponenten f)
   {
      boolean ist = true;
      for(int i=0;ist && (i<max);i++)if(e.exp[i]<f.exp[i])ist = false;
      return ist;
   }

   /**
    * Every entry followed by a space, e.g. "1 0 2 ...".
    */
   static String expos(Exponenten e)
   {
      String s = "";
      for(int i=0;i<max;i++)s = s+e.exp[i]+" ";
      return s;
   }
}

//---------------------------Exponenten-Ende-----------------
