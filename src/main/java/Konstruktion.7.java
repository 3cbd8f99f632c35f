import java.util.StringTokenizer;

/**
   Verwaltet die geometrischen Objekte der Geometrie
*/

class Konstruktion
{
  /**
   * The counters give the slot that the next object of each kind is written to. Nothing in this
   * class advances them.
   */
  int ebenenZahl=0;
  int koerperZahl=0;
  int messZahl=0;
  int abbildZahl=0;
  int markenZahl=0;
  /**
   * This is copied once, when the object is built. A later change to Geopro.dateiVersion does not
   * reach this instance.
   */
  int dateiVersion = Geopro.dateiVersion;
  
  void ebeneInterpretieren( int t , String z)
  {
    // ggf. Namen abtrennen
    StringTokenizer tt=new StringTokenizer(z,(";"));
    String name="_";
    // StringTokenizer skips empty tokens, so a line that starts with ';' has no name field at all.
    // Without this check the data field would be taken as the name. An empty line throws here.
    if( z.charAt(0)!=';' )
    {
      name = tt.nextToken();
    }    
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    // Unfilled parameters read as "-1". More than five values overrun the array and throw.
    String txt[] = new String[5];
    
    for(int j=0; j<5; j++) txt[j]="-1";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int l[] = new int[5];
    int f=0,d=2,s=1,v=0,sX=0,sY=0;
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      if( st.hasMoreTokens() )
      {
        f=Skalar.ganze(st.nextToken());
        if( st.hasMoreTokens() )
        {
          d=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            s=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              v=Skalar.ganze(st.nextToken());
              if( st.hasMoreTokens() )
              {
                sX=Skalar.ganze(st.nextToken());
                if( st.hasMoreTokens() )
                {
                  sY=Skalar.ganze(st.nextToken());
                }
              }
            }
          }
        }
      }
      // The layer field is read only when exactly two fields remain after the pen field. Otherwise
      // layer 0 is set. When the line has no pen field at all, every entry of l stays 0.
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        // A single index outside 0..4 falls back to layer 0. Five values are copied as given. Any
        // other count leaves every layer at 0.
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      // Old files split the colour between f and the tens digit of v. For example, f=3 and v=72
      // gives rf=7→8, ff=3, v=2 and f=308. With v=0 and f=7 the result is f=8.
      int rf=0,ff=0;
      if( v==0 ) { rf=f; }
      else { rf=v/10; ff=f; }
      if( rf>=6 ) rf++;
      if( ff>=6 ) ff++;
      v=v%10;
      f=100*ff+rf;
    }
    else
    {
      f=farbKorrektur(f);
    }
    
    // Values outside the range fall back to the defaults used when the field is missing, except d,
    // which becomes 0 rather than 2.
    if( d<0 || d>7 ) d=0;
    if( s<1 || s>7 ) s=1;
    if( v<0 || v>7 ) v=0;
    
    // An unlisted type leaves the slot untouched.
    switch (t)
    {
      case 409:
      case 411:
      case 412:
      case 413:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),f,d,s,v,l,sX,sY);break;
      case 400:
      case 424:
      case 423:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),f,d,s,v,l,sX,sY);break;
      case 429:
      case 419:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,txt[0],txt[1],txt[2],txt[3],f,d,s,v,l,sX,sY);break;
      case 401:
      case 402:
      case 403:
      case 404:
      case 405:
      case 406:
      case 407:
      case 408:
      case 421:
      case 439:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,d,s,v,l,sX,sY);break;
      case 420:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),Skalar.zahl(txt[1]),f,d,s,v,l,sX,sY);break;
      case 422:
        Geopro.ebene[ebenenZahl] = new Ebene(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),f,d,s,v,l,sX,sY);break;
    }
  }
  
  void koerperInterpretieren( int t , String z)
  {
    // ggf. Namen abtrennen
    StringTokenizer tt=new StringTokenizer(z,(";"));
    String name="_";
    if( z.charAt(0)!=';' )
    {
      name = tt.nextToken();
    }  
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    String txt[] = new String[5];
    
    for(int j=0; j<5; j++) txt[j]="-1";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int f=0,d=2,s=1,v=0;
    int l[] = new int[5];
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      if( st.hasMoreTokens() )
      {
        f=Skalar.ganze(st.nextToken());
        if( st.hasMoreTokens() )
        {
          d=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            s=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              v=Skalar.ganze(st.nextToken());
            }
          }
        }
      }
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      int rf=0,ff=0;
      if( v==0 ) { rf=f; }
      else { rf=v/10; ff=f; }
      if( rf>=6 ) rf++;
      if( ff>=6 ) ff++;
      v=v%10;
      f=100*ff+rf;
    }
    else
    {
      f=farbKorrektur(f);
    }
    
    if( d<0 || d>7 ) d=0;
    // Bodies allow s only in 1..4, narrower than the 1..7 allowed for planes.
    if( s<1 || s>4 ) s=1;
    if( v<0 || v>7 ) v=0;

    switch (t)
    {
      case 508:
      case 509:
      case 510:
      case 511:
      case 512:
      case 500:
        Geopro.koerper[koerperZahl] = new Koerper(t,name,Skalar.ganze(txt[0]),txt[1],f,d,s,v,l);break;
      case 501:
        Geopro.koerper[koerperZahl] = new Koerper(t,name,Skalar.ganze(txt[0]),txt[1],txt[2],txt[3],f,d,s,v,l);break;
      case 502:
      case 503:
      case 504:
      case 505:
        Geopro.koerper[koerperZahl] = new Koerper(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),f,d,s,v,l);break;
      case 506:
      case 507:
      case 519:
        Geopro.koerper[koerperZahl] = new Koerper(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,d,s,v,l);break;
    }
    
  }
  
  void massInterpretieren( int t , String z)
  {
    // ggf. Namen und Option abtrennen
    String n="_";
    String name="";
    int option=1;
    StringTokenizer tt=new StringTokenizer(z,(";"));
    if( z.charAt(0)!=';' )
    {
      n = tt.nextToken();
    }    
    // The name field may carry an option as "name,option". The option defaults to 1 when it is
    // absent.
    StringTokenizer nt=new StringTokenizer(n,(","));
    if( nt.hasMoreTokens() )
    {
      name = nt.nextToken();
      if( nt.hasMoreTokens() )
      {
        option=Skalar.ganze(nt.nextToken());
      }
    }
    else
    {
      // This branch is reached only when the field has no non-comma content. The name is then kept
      // as written.
      name = n; 
    }
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    String txt[] = new String[5];
    
    for(int j=0; j<5; j++) txt[j]="-1";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int f=0,v=0,sX=0,sY=0;
    double phi=0;
    int l[] = new int[5];
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      // Exactly three pen values mean colour and offset only, with no v or angle. Any other count
      // is read as f,v,sX,sY,phi.
      if( st.countTokens() == 3 )
      {
        if( st.hasMoreTokens() )
        { 
          f=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            sX=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              sY=Skalar.ganze(st.nextToken());
            }
          } 
        }
      }
      else
      {
        if( st.hasMoreTokens() )
        { 
          f=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            v=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              sX=Skalar.ganze(st.nextToken());
              if( st.hasMoreTokens() )
              {
                sY=Skalar.ganze(st.nextToken());
                if( st.hasMoreTokens() )
                {
                  phi=Skalar.zahl(st.nextToken());
                }
              }
            }
          }
        }
      }
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      // Only the colour index is shifted here. Versions after 2 use farbKorrektur instead.
      int rf=f;
      if( rf>=6 ) rf++;
      f=rf;
    }
    else
    {
      f=farbKorrektur(f);
    }
    if( v<0 || v>7 ) v=0;
    
    switch (t)
    {
      case 600:
      case 604:
      case 601:
      case 615:
        Geopro.mass[messZahl] = new Messen(t,name,option,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),f,v,l,sX,sY,phi);break;
      case 603:
      case 605:
      case 602:
      case 606:
      case 607:
      case 608:
      case 609:
      case 610:
      case 611:
      case 612:
      case 613:
      case 614:
      case 616:
      case 617:
        Geopro.mass[messZahl] = new Messen(t,name,option,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),f,v,l,sX,sY);break;
    }
  }
  
  void abbildInterpretieren( int t , String z)
  {
    // ggf. Namen abtrennen
    StringTokenizer tt=new StringTokenizer(z,(";"));
    String name="_";
    if( z.charAt(0)!=';' )
    {
      name = tt.nextToken();
    }    
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    // Six slots are needed because types 718 and 719 take six parameters.
    String txt[] = new String[6];
    
    for(int j=0; j<6; j++) txt[j]="-1";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int f=0;
    int l[] = new int[5];
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      // For images the pen field holds only the colour. Further values are ignored.
      if( st.hasMoreTokens() ) f=Skalar.ganze(st.nextToken());
      
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      int rf=f;
      if( rf>=6 ) rf++;
      f=rf;
    }
    else
    {
      f=farbKorrektur(f);
    }
    
    switch (t)
    {
      case 702:
      case 703:
      case 706:
      case 708:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),f,l);break;
      case 700:
      case 707:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,l);break;
      case 704:
      case 709:
      case 710:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),f,l);break;
      case 701:
        // Type 701 takes one parameter fewer in two dimensions.
        if( Geopro.dimension==2 )
          Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),txt[1],f,l);
        else
          Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),txt[2],f,l);
        break;
      case 705:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),txt[1],f,l);break;
      case 719:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.zahl(txt[0]),Skalar.zahl(txt[1]),Skalar.zahl(txt[2]),Skalar.zahl(txt[3]),Skalar.zahl(txt[4]),Skalar.zahl(txt[5]),f,l);break;
      case 718:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.ganze(txt[3]),Skalar.ganze(txt[4]),Skalar.ganze(txt[5]),f,l);break;
      case 720:
        Geopro.abbild[abbildZahl] = new Abbild(t,name,txt[0],f,l);break;
    }
  }
  
  void markeInterpretieren( int t , String z)
  {
    // ggf. Namen abtrennen
    StringTokenizer tt=new StringTokenizer(z,(";"));
    String name="_";
    if( z.charAt(0)!=';' )
    {
      name = tt.nextToken();
    }    
    
    // Parameter
    String daten= tt.nextToken();
    StringTokenizer dt=new StringTokenizer( daten , (","));
    String txt[] = new String[5];
    
    for(int j=0; j<5; j++) txt[j]="-1";
    // The fifth parameter defaults to 0, not -1. Type 806 reads it.
    txt[4]="0";
    int i=0;
    while( dt.hasMoreTokens() )
    {
      txt[i] = dt.nextToken();
      i++;
    }
    
    // Attribute
    int f=0,d=2,v=0,sX=0,sY=0;
    double phi=0;
    int l[] = new int[5];
    if( tt.hasMoreTokens() )
    {
      String stift     = tt.nextToken();
      StringTokenizer st = new StringTokenizer( stift, (","));
      if( st.hasMoreTokens() )
      {
        f=Skalar.ganze(st.nextToken());
        if( st.hasMoreTokens() )
        {
          d=Skalar.ganze(st.nextToken());
          if( st.hasMoreTokens() )
          {
            v=Skalar.ganze(st.nextToken());
            if( st.hasMoreTokens() )
            {
              sX=Skalar.ganze(st.nextToken());
              if( st.hasMoreTokens() )
              {
                sY=Skalar.ganze(st.nextToken());
                if( st.hasMoreTokens() )
                {
                  phi=Skalar.zahl(st.nextToken());
                }
              }
            }
          }
        }
      }
      if( tt.countTokens()==2 )
      {
        // Layer
        String layer      = tt.nextToken();
        StringTokenizer lt = new StringTokenizer( layer, (","));
        if( lt.countTokens()==1 )
        {
          int ll=Skalar.ganze(lt.nextToken());
          if( ll<0 || ll>4 ) ll=0;
          l[ll]=1;
        }
        else
        if( lt.countTokens()==5 )
        {
          for(int j=0; j<5; j++) l[j]=Skalar.ganze(lt.nextToken());
        }                
      }
      else
      {
        l[0]=1;
      }
    }
    
    // Farbe
    if( dateiVersion<=2 )
    {
      // Old files store a second colour in the tens digit of v. For example, v=35 and f=6 gives
      // v=5 and f=100*7+3=703. When v<10, f keeps its value and is not shifted.
      int f1=v%10, f2=v/10, f3=f;
      if( f3>=6 ) f3++;
      v=f1;
      if( f2>0 ) f=100*f3+f2;
    }
    else
    {
      f=farbKorrektur(f);
    }
    
    // Only a lower bound applies to d here.
    if( d<0 ) d=0;
    if( v<0 || v>7 ) v=0;

    switch (t)
    {
      case 800:
      case 801:
        // A missing third value becomes 0 before it is parsed.
        if( txt[2].equals("-1") ) txt[2]="0";
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),f,d,v,l,sX,sY,phi);break;
      case 802:
      case 803:
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,d,v,l,sX,sY);break;
      case 804:
      case 805:
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),f,d,v,l,sX,sY);break;
      case 806:
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.ganze(txt[2]),Skalar.zahl(txt[3]),Skalar.ganze(txt[4]),f,d,v,l,sX,sY);break;
      case 807:
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.zahl(txt[1]),Skalar.ganze(txt[2]),f,d,v,l,sX,sY);break;
      case 808:
        Geopro.marke[markenZahl] = new Marke(t,name,Skalar.ganze(txt[0]),Skalar.ganze(txt[1]),Skalar.zahl(txt[2]),Skalar.ganze(txt[3]),f,d,v,l,sX,sY,phi);break;
    }
  }

  /** Bestimmt die Feinheit einer Zahlendarstellung
    * @param d Zahl, deren Feinheit ermittelt werden soll
    * @return Feinheit (0..3)
    */
  int feinheit(double d)
  {
    int f=2;
    // The step is scaled to thousandths, so 0.1→0, 0.05→1, 0.01→2 and 0.001→3. Any other step
    // gives 2.
    int n=Skalar.runde(1000*d);
    switch( n )
    {
      case 100: f=0;break;
      case 50:  f=1;break;
      case 10:  f=2;break;
      case 1:   f=3;break;
    }
    return f;
  }

  /** Bestimmt die Feinheit aus einer Anzahl
    * @param anz Anzahl
    * @return Feinheit (0..3)
    */
  int feinheit(int anz)
  {
    // A count of 1000→3, 500→2, 200→1 and 100→0. Other counts give 2.
    int f=2;
    switch( anz )
    {
      case 1000: f=3;break;
      case 500:  f=2;break;
      case 200:  f=1;break;
      case 100:  f=0;break;
    }
    return f;
  }

}
